/*
 * Retrofit interface with two form-encoded POSTs to the same path: fetchUserSettings parses a
 * DefaultUserSettingResponse and fetchBase a BaseResponse, while the field map alone decides what
 * the server does.
 */
package h.e.a.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.settings.DefaultUserSettingResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingsApi {
	@POST(" ")
	@FormUrlEncoded
	Call<DefaultUserSettingResponse> fetchUserSettings (@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<BaseResponse> fetchBase(@FieldMap Map<String, String> params);
}

/*
 * Retrofit interface with one form-encoded POST that sends a caller-built field map and parses the
 * reply as BaseResponse.
 */
package h.e.a.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatusApi {
	@FormUrlEncoded
	@POST(" ")
	Call<BaseResponse> fetchBase(@FieldMap Map<String, String> params);

}

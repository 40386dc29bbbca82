/*
 * Retrofit interface with four form-encoded POSTs, all to the same path, so the field map alone
 * decides the request. fetchLogin and fetchLoginData have identical signatures and return types,
 * so the same map sends identical requests through either. fetchUser parses a UserResult and
 * fetchStatus a BaseResponse.
 */
package h.e.a.api;

import com.belmenex.bridgemodule.data.models.newuser.UserResult;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
	@POST(" ")
	@FormUrlEncoded
	Call<UserResult> fetchUser(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeLoginData> fetchLogin(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeLoginData> fetchLoginData(@FieldMap Map<String, String> params);
	@POST(" ")
	@FormUrlEncoded
	Call<BaseResponse> fetchStatus(@FieldMap Map<String, String> params);
}

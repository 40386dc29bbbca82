/*
 * Retrofit interface with two form-encoded POSTs to the same path, so the field map alone decides
 * the request; one reply parses as ParkOrderListResponse, the other as BaseResponse.
 */
package h.e.a.api;

import com.belmenex.bridgemodule.data.models.parkorder.ParkOrderListResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ParkOrderApi {
	@FormUrlEncoded
	@POST(" ")
	Call<ParkOrderListResponse> fetchParkOrders(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<BaseResponse> fetchBase(@FieldMap Map<String, String> params);
}

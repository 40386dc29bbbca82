/*
 * Retrofit interface for form-encoded POSTs built from a caller-supplied field map; both methods
 * target the same relative path, so the requests differ only in their fields and response type.
 */
package app.bridge.core.api;

import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotificationEndpoint {
	@FormUrlEncoded
	@POST(" ")
	Call<BaseResponse> fetchBase(@FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST(" ")
	Call<NotificationListResponseItem> fetchNotifications(@FieldMap Map<String, String> params);
}

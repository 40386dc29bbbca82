/*
 * Every public method differs only in the RPC method name, the reply class and the listener type,
 * and hands them to send, which builds the JSON-RPC body, posts it asynchronously and ends in
 * exactly one listener call. Nothing is returned to the caller, and no state is kept between calls
 * apart from the shared Gson instance.
 */
package app.content.service;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.request2.AuthorizedRequest;
import app.request2.RequestData;
import app.request2.RpcRequest;
import app.response.CountResponse;
import app.response.KeyValueBatchResponse;
import app.response.KeyValueListResponse;
import app.response.KeyValueSetResponse;
import app.response.NotificationListResponse;
import app.response.RecordFlagResponse;
import app.response.RecordResponse;
import app.util.RandomUtil;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Client of the CMS notification service (URL from config K002.notification): each call is a
 * JSON-RPC 2.0 POST whose params carry the AuthorizedRequest as requestData; the "result" member
 * of the reply is handed to the listener, and a failed call, an HTTP error or an errFlag reply
 * reaches onError with its message.
 */
public class ContentService2 extends BaseService {

    interface NotificationRpcApi {
        @POST
        Call<JsonObject> call(@Url String url, @Body RpcRequest body);
    }

    /**
     * For each send, exactly one of the two methods is called, from the Retrofit callback.
     */
    public interface Listener<T> {
        void onSuccess(T response);

        void onError(String message);
    }

    /**
     * These subinterfaces only fix T, so each public method accepts just the listener matching its
     * reply class.
     */
    public interface NotificationsListener extends Listener<NotificationListResponse> {
    }

    public interface NotificationTypesListener extends Listener<KeyValueBatchResponse> {
    }

    public interface CategoriesListener extends Listener<KeyValueListResponse> {
    }

    public interface UnreadCountListener extends Listener<CountResponse> {
    }

    public interface SetNotificationListener extends Listener<RecordFlagResponse> {
    }

    public interface SetNotificationPermissionListener extends Listener<KeyValueSetResponse> {
    }

    public interface SetDeviceListener extends Listener<RecordResponse> {
    }

    private final Gson gson = new Gson();

    public ContentService2(Retrofit retrofit) {
        super(retrofit);
    }

    public void getNotifications(String url, AuthorizedRequest request, NotificationsListener listener) {
        send(url, "getNotifications", request, NotificationListResponse.class, listener);
    }

    public void getNotificationTypes(String url, AuthorizedRequest request, NotificationTypesListener listener) {
        send(url, "getNotificationTypes", request, KeyValueBatchResponse.class, listener);
    }

    public void getCategories(String url, AuthorizedRequest request, CategoriesListener listener) {
        send(url, "getCategories", request, KeyValueListResponse.class, listener);
    }

    public void getUnreadCount(String url, AuthorizedRequest request, UnreadCountListener listener) {
        send(url, "getUnreadCount", request, CountResponse.class, listener);
    }

    public void setNotification(String url, AuthorizedRequest request, SetNotificationListener listener) {
        send(url, "setNotification", request, RecordFlagResponse.class, listener);
    }

    public void setNotificationPermission(String url, AuthorizedRequest request, SetNotificationPermissionListener listener) {
        send(url, "setNotificationPermission", request, KeyValueSetResponse.class, listener);
    }

    public void setDevice(String url, AuthorizedRequest request, SetDeviceListener listener) {
        send(url, "setDevice", request, RecordResponse.class, listener);
    }

    private <T> void send(String url, String method, AuthorizedRequest request, Class<T> type, Listener<T> listener) {
        // RandomUtil draws a new id for each call; the caller's AuthorizedRequest is wrapped in
        // RequestData to become the params.
        RpcRequest rpc = new RpcRequest(RandomUtil.randomInRange(1, 10000), method, new RequestData(request));
        createApi(NotificationRpcApi.class).call(url, rpc).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body() null for a non-2xx reply, so result is null there too.
                JsonObject body = response.body();
                JsonElement result = body != null ? body.get("result") : null;
                // An HTTP failure is reported first, with code and status text such as "404 Not
                // Found". A 2xx reply whose result is missing or not an object, such as a bare
                // string, gives "Empty result".
                if (!response.isSuccessful() || result == null || !result.isJsonObject()) {
                    listener.onError(response.isSuccessful() ? "Empty result" : response.code() + " " + response.message());
                } else if (result.getAsJsonObject().has("errFlag") && result.getAsJsonObject().get("errFlag").getAsBoolean()) {
                    // With errFlag true, the service's errMsg is passed on; when errMsg is absent
                    // or JSON null, the method name is used instead, so getUnreadCount reports
                    // "getUnreadCount".
                    JsonElement msg = result.getAsJsonObject().get("errMsg");
                    listener.onError(msg != null && !msg.isJsonNull() ? msg.getAsString() : method);
                } else {
                    // Gson maps the result object's members onto the fields of the requested
                    // class.
                    listener.onSuccess(gson.fromJson(result, type));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Covers network and conversion failures; the message may be null, as
                // Throwable.getMessage allows.
                listener.onError(t.getMessage());
            }
        });
    }
}

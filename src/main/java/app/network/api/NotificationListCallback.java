/*
 * Completes a notification list call. After storing the returned session key in BridgeSession, it
 * parses each item's raw parameters string with Gson into a NotificationModel, attaches it to the
 * item, and passes the whole list to the listener.
 */
package app.network.api;

import com.google.gson.GsonBuilder;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;
import com.belmenex.bridgemodule.models.response.notification.NotificationAction;
import com.belmenex.bridgemodule.models.response.notification.NotificationModel;
import com.belmenex.bridgemodule.models.response.notification.OrderSide;

import app.bridge.BridgeSession;
import h.e.a.dispatch.ResponseHandler;
import app.request.ResultListener;
import app.request.deserializers.NotificationActionDeserializer;
import app.request.deserializers.OrderSideDeserializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationListCallback implements Callback<NotificationListResponseItem> {
    final ResultListener<NotificationListResponseItem> listener;

    NotificationListCallback(NotificationApi api, ResultListener<NotificationListResponseItem> listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<NotificationListResponseItem> call, Throwable t) {
        ResponseHandler.notifyFailure(t, listener);
    }

    @Override
    public void onResponse(Call<NotificationListResponseItem> call, Response<NotificationListResponseItem> response) {
        ResponseHandler.handleResponse(response, listener, notificationListResponseItem -> {
            BridgeSession.getInstance().setSessionKey(notificationListResponseItem.getResult().getSessionKey());
            // Items are updated in place, so the response object returned below already carries
            // the parsed models.
            for (NotificationItem item : notificationListResponseItem.getNotificationItems()) {
                // A builder with the NotificationAction and OrderSide deserializers is set up anew
                // for each item.
                GsonBuilder builder = new GsonBuilder();
                builder.registerTypeAdapter(NotificationAction.class, new NotificationActionDeserializer());
                builder.registerTypeAdapter(OrderSide.class, new OrderSideDeserializer());
                // Every backslash is removed before parsing, which turns escaped quotes back into
                // plain JSON: {\"a\":1} becomes {"a":1}.
                item.setNotificationModel(builder.create().fromJson(item.getParameters().replace("\\", ""), NotificationModel.class));
            }

            return notificationListResponseItem;
        });
    }
}

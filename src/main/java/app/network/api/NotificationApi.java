/*
 * Sends notification requests for a pool or corporate login: listing notifications, counting
 * unread ones, posting general actions and posting order actions. Each method starts from
 * RequestFactory parameters for the login type, adds its own fields, creates a
 * NotificationEndpoint for the request's endpoint and enqueues an asynchronous call. The callbacks
 * unwrap the body through ResponseHandler and store the session key returned by the server in
 * BridgeSession before passing a result on.
 */
package app.network.api;

import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;
import com.belmenex.bridgemodule.models.response.NotificationItem;
import com.belmenex.bridgemodule.models.response.NotificationListResponseItem;

import app.bridge.BridgeSession;
import app.bridge.core.api.NotificationEndpoint;
import app.trading.codes.MarketSegment;
import app.trading.codes.NotificationOperation;
import h.e.a.dispatch.ResponseHandler;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.request.ResultListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationApi extends BaseService {

    private static NotificationApi instance;

    private NotificationApi() {
    }

    /**
     * Created on the first call and shared by all callers afterwards.
     */
    public static NotificationApi getInstance() {
        if (instance == null)
            instance = new NotificationApi();
        return instance;
    }

    /**
     * Shared body of cancelOrder and editOrder. The operation string becomes the Action parameter,
     * and the same order number fills both OrderID and UnitNumber.
     */
    private void sendOrderAction(LoginType loginType, String orderNo, String operation, final ResultListener<BaseResponse> listener) {
        final RequestData requestData = RequestFactory.buildRequest(loginType, "");
        requestData.getParams().put("Action", operation);
        requestData.getParams().put("OrderID", orderNo);
        requestData.getParams().put("UnitNumber", orderNo);

        Callback<BaseResponse> callback = new OrderActionCallback(this,listener);

        NotificationEndpoint service = createService(NotificationEndpoint.class, requestData.getEndpoint());

        service.fetchBase(requestData.getParams()).enqueue(callback);

    }

    /**
     * When a previously shown notification is given, its record id is sent as Filter; with null,
     * Filter is left out. The listener gets the list with each item's parsed model attached by
     * NotificationListCallback.
     */
    public void getNotifications(LoginType loginType, NotificationItem lastShownNotification, final ResultListener<NotificationListResponseItem> listener) {
        final RequestData requestData = RequestFactory.buildRequest(loginType, "");
        if (lastShownNotification != null)
            requestData.getParams().put("Filter", lastShownNotification.getRecordID());

        Callback<NotificationListResponseItem> callback = new NotificationListCallback(this,listener);

        createService(NotificationEndpoint.class, requestData.getEndpoint()).fetchNotifications(requestData.getParams()).enqueue(callback);

    }

    /**
     * Uses the notification list call but hands the listener only the unread count from the
     * response. Filter is set to a fixed literal.
     */
    public void getUnreadCount(final LoginType loginType, final ResultListener<Integer> listener) {
        final RequestData requestData = RequestFactory.buildRequest(loginType, "");
        requestData.getParams().put("Filter", "-1");
        // Corporate logins must name an account, taken from the exchange account stored for the
        // ISE shares market segment.
        if (loginType.equals(LoginType.KURUM)) {
            String accCode = BridgeSession.getInstance().getExchangeAccountValue(MarketSegment.ISE_Shares.getValue());
            requestData.getParams().put("AccountID", accCode);
        }

        Callback<NotificationListResponseItem> callback = new Callback<NotificationListResponseItem>() {
            @Override
            public void onFailure(Call<NotificationListResponseItem> call, Throwable t) {
                ResponseHandler.notifyFailure(t, listener);
            }

            @Override
            public void onResponse(Call<NotificationListResponseItem> call, Response<NotificationListResponseItem> response) {
                ResponseHandler.handleResponse(response, listener, notificationListResponseItem -> {
                    // The session key is saved before the count is returned, so the next call uses
                    // it.
                    BridgeSession.getInstance().setSessionKey(notificationListResponseItem.getResult().getSessionKey());
                    return notificationListResponseItem.getUnreadMessageCount();
                });
            }
        };
        createService(NotificationEndpoint.class, requestData.getEndpoint()).fetchNotifications(requestData.getParams()).enqueue(callback);

    }

    /**
     * Posts a general notification action. The enum's value is sent as Action, and
     * ActionResponseCallback handles the reply.
     */
    public void sendAction(LoginType loginType, NotificationOperation operation, final ResultListener<BaseResponse> listener) {
        final RequestData requestData = RequestFactory.buildRequest(loginType, "");
        requestData.getParams().put("Action", operation.getValue());
        Callback<BaseResponse> callback = new ActionResponseCallback(this,listener);

        createService(NotificationEndpoint.class, requestData.getEndpoint()).fetchBase(requestData.getParams()).enqueue(callback);

    }

    public void cancelOrder(LoginType loginType, String orderNo, final ResultListener<BaseResponse> listener) {
        sendOrderAction(loginType, orderNo, "", listener);

    }

    public void editOrder(LoginType loginType, String orderNo, final ResultListener<BaseResponse> listener) {
        sendOrderAction(loginType, orderNo, "", listener);

    }

}

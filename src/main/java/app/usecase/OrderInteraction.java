/*
 * Places an order through the order manager of the TradingApi singleton, using the OrderParams
 * stored in the cell, and reports either the BaseResponse or a mapped error to the callback.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.ServiceAction;

import h.d.d.f.b.a.error.ErrorHandler;

public class OrderInteraction extends ValueCell<OrderInteraction.OrderParams, BaseResponse> {
    private ErrorHandler errorHandler;

    public OrderInteraction(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void placeOrder(final TaskCallback<BaseResponse> callback) {
        // The three values are read through OrderParams getters and passed by position to
        // placeOrder: the ServiceAction first, then the string from getOrderId, then the order
        // item. setValue must have been given OrderParams beforehand.
        final ServiceAction serviceAction = getValue().getSessionId();
        String sessionId = getValue().getOrderId();
        MTXBridgeOrderItem orderItem = getValue().getOrderItem();
        TradingApi.getInstance().getOrderManager().placeOrder(serviceAction, sessionId, orderItem, new ResultListener<BaseResponse>() {
            @Override
            public void onError(ServiceException exception) {
                // Service errors are turned into a result through ErrorHandler.mapError; on
                // success the response is passed on unchanged.
                callback.onResult(new TaskResult<BaseResponse>(errorHandler.mapError(exception)));
            }

            @Override
            public void onSuccess(BaseResponse result) {
               callback.onResult(new TaskResult<BaseResponse>(result));
            }
        });



    }

    /**
     * Holds the three inputs for placeOrder. The ServiceAction and order item getters are
     * package-private, so only code in app.usecase can read them, while getOrderId is public.
     */
    public static class OrderParams {

        private String orderId;
        private ServiceAction sessionId;
        private MTXBridgeOrderItem orderItem;

        public OrderParams(String orderId, ServiceAction sessionId, MTXBridgeOrderItem orderItem) {
            this.orderId = orderId;
            this.sessionId = sessionId;
            this.orderItem = orderItem;
        }

        ServiceAction getSessionId() {
            return sessionId;
        }

        public String getOrderId() {
            return orderId;
        }

        MTXBridgeOrderItem getOrderItem() {
            return orderItem;
        }
    }
}

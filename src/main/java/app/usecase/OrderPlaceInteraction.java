/*
 * Sends the order held in this cell's value through TradingApi.replaceOrder and reports the
 * response, or a mapped error, to a callback. Before sending, it stamps the order item's ID with a
 * client order id from OrderIdGenerator, so the call changes the params object. A failure whose
 * direct cause is a socket timeout or a general timeout is reported as a mapped
 * OrderManager.OrderFailure instead of the original exception. Any other failure is mapped as it
 * is.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.OrderManager;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.request.ids.OrderIdGenerator;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import app.trading.codes.MarketSegment;
import h.d.d.f.b.a.error.ErrorHandler;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class OrderPlaceInteraction extends ValueCell<OrderPlaceInteraction.OrderPlaceParams, MTXBridgeOrderResponseData> {


    private ErrorHandler errorMapper;

    public OrderPlaceInteraction(ErrorHandler errorMapper){

        this.errorMapper = errorMapper;
    }

    public void placeOrder(final TaskCallback<MTXBridgeOrderResponseData> callback){

        // Writes a new generate("") value on every call, replacing any id set earlier on the same
        // item.
        getValue().getOrderItem().getID().setClOrdID(OrderIdGenerator.generate(""));
        // Passes the session's getValue() and the order item just stamped above. Session must be
        // non-null here, or this throws before any request is made.
        TradingApi.getInstance().replaceOrder(getValue().session.getValue(), getValue().orderItem, new ResultListener<MTXBridgeOrderResponseData>() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {

                callback.onResult(new TaskResult<>(data));
            }

            @Override
            public void onError(ServiceException ex) {
                // Only the immediate cause is checked, so a timeout wrapped one level deeper falls
                // to the else branch.
                if (ex.getCause() instanceof SocketTimeoutException || ex.getCause() instanceof TimeoutException) {
                    callback.onResult(new TaskResult(errorMapper.mapError(new OrderManager.OrderFailure())));
                } else {
                    callback.onResult(new TaskResult(errorMapper.mapError(ex)));
                }
            }
        });
    }

    /**
     * The outer class reads the private session field directly; only orderItem has a getter.
     */
    public static class OrderPlaceParams {

        private MarketSegment session;
        private MTXBridgeOrderItem orderItem;

        public OrderPlaceParams(MarketSegment session, MTXBridgeOrderItem orderItem){

            setSession(session);
            setOrderItem(orderItem);
        }

        public MTXBridgeOrderItem getOrderItem(){

            return orderItem;
        }

        public void setSession(MarketSegment session){

            this.session = session;
        }

        public void setOrderItem(MTXBridgeOrderItem orderItem){

            this.orderItem= orderItem;
        }
    }
}

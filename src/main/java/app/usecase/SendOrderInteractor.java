/*
 * Handles an order for a market segment. The request from getValue() pairs a MarketSegment with an
 * order item, and the item is stamped with a client order id. The segment's value and the item are
 * then passed to the trading bridge's cancelOrder call. The response or a mapped error reaches the
 * callback as a TaskResult, with timeouts reported as an OrderFailure.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.OrderManager;
import app.bridge.TradingApi;
import app.logging.Logger;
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

public class SendOrderInteractor extends ValueCell<SendOrderInteractor.SendOrderRequest, MTXBridgeOrderResponseData> {

    Logger logger;
    private ErrorHandler errorMapper;
    
    public SendOrderInteractor(Logger logger, ErrorHandler mapper) {
        this.logger = logger;
        this.errorMapper = mapper;
    }

    public void execute(final TaskCallback<MTXBridgeOrderResponseData> callback) {
        // The id is written into the order item the request holds, so the caller's object is
        // changed. Each execute call overwrites the id with a new value from OrderIdGenerator.
        MTXBridgeOrderItem order = this.getValue().getOrderItem();
        order.getID().setClOrdID(OrderIdGenerator.generate(""));

        TradingApi.getInstance().cancelOrder(getValue().account.getValue(), getValue().orderItem, new ResultListener<MTXBridgeOrderResponseData>() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {
                callback.onResult(new TaskResult<>(data));
            }

            @Override
            public void onError(ServiceException error) {
                // Only the direct cause is inspected. A socket or concurrent timeout becomes the
                // mapped OrderFailure, and any other failure is mapped from the original
                // exception.
                if (error.getCause() instanceof SocketTimeoutException || error.getCause() instanceof TimeoutException) {
                    callback.onResult(new TaskResult<>(errorMapper.mapError(new OrderManager.OrderFailure())));
                } else {
                    callback.onResult(new TaskResult<>(errorMapper.mapError(error)));
                }
            }
        });
    }

    /**
     * Holder read by execute; both account and order item are dereferenced there, so neither may
     * be null.
     */
    public static class SendOrderRequest {
        private MarketSegment account;
        private MTXBridgeOrderItem orderItem;

        public SendOrderRequest(MarketSegment account, MTXBridgeOrderItem orderItem) {
            setAccount(account);
            setOrderItem(orderItem);
        }

        public MTXBridgeOrderItem getOrderItem() {
            return orderItem;
        }

        public void setAccount(MarketSegment account) {
            this.account = account;
        }

        public void setOrderItem(MTXBridgeOrderItem orderItem) {
            this.orderItem = orderItem;
        }
    }
}

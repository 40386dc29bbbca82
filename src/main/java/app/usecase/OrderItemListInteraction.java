/*
 * Fetches the order items for one symbol code through the order manager of the TradingApi
 * singleton. It uses the OrderItemListParams in the cell and passes the list, or an error mapped
 * by ErrorHandler, to the callback.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

import java.util.List;

public class OrderItemListInteraction extends ValueCell<OrderItemListInteraction.OrderItemListParams, List<MTXBridgeOrderItem>> {
    private ErrorHandler errorHandler;

    public OrderItemListInteraction(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void fetchOrderItems(final TaskCallback<List<MTXBridgeOrderItem>> callback) {
        // The cell must hold OrderItemListParams before this call; the symbol code is its only
        // input, and fetchParkOrders reports back through one of the two listener methods.
        TradingApi.getInstance().getOrderManager().fetchParkOrders(getValue().getSymbolCode(), new ResultListener<List<MTXBridgeOrderItem>>() {
            @Override
            public void onError(ServiceException exception) {
                callback.onResult(new TaskResult<List<MTXBridgeOrderItem>>(errorHandler.mapError(exception)));
            }

            @Override
            public void onSuccess(List<MTXBridgeOrderItem> result) {
                callback.onResult(new TaskResult<List<MTXBridgeOrderItem>>(result));
            }
        });
    }

    /**
     * Wraps a single symbol code so the interaction can use ValueCell's typed value slot.
     */
    public static class OrderItemListParams {
        private String symbolCode;

        public OrderItemListParams(String symbolCode) {
            this.symbolCode = symbolCode;
        }

        public String getSymbolCode() {
            return symbolCode;
        }
    }
}

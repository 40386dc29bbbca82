/*
 * Fetches an order list through OrderListInteractor, using this cell's value as the request, and
 * turns the CallResult into a TaskResult for the callback. A success carries the result value
 * unchanged. A failure goes through ErrorHandler.mapError first.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

import app.cache.interactor.OrderListInteractor;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import net.soltevik.CallResult;

public class OrderListInteraction2 extends ValueCell<OrderListInteractionItem, MTXBridgeOrderList> {

    private final OrderListInteractor orderService;
    private final ErrorHandler errorMapper;

    public OrderListInteraction2(OrderListInteractor orderService, ErrorHandler errorMapper) {
        this.orderService = orderService;
        this.errorMapper = errorMapper;
    }

    /**
     * Branches on isSuccess(). A success wraps getValue() as a result, and otherwise getError() is
     * mapped and wrapped as an error result.
     */
    private void handleResult(TaskCallback callback, CallResult result) {

        if (result.isSuccess()) {

            callback.onResult(new TaskResult(result.getValue()));
        } else {

            callback.onResult(new TaskResult(this.errorMapper.mapError(result.getError())));
        }
    }

    /**
     * Reads the request item from getValue() when called. The lambda only forwards, so the
     * callback runs on whatever thread the interactor calls back on.
     */
    public void fetchOrderList(TaskCallback<MTXBridgeOrderList> callback) {
        orderService.execute(getValue(),
                result -> {
                    handleResult(callback,result);
                }
        );
    }

}

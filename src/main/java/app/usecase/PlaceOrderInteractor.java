/*
 * Sends the order item from getValue() to the trading bridge and reports the outcome to the
 * callback as a TaskResult. On success the response data is passed through unchanged. On failure
 * the ServiceException is mapped by the ErrorHandler.
 */
package app.usecase;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.auth.session.OrderManager;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

public class PlaceOrderInteractor extends ValueCell<MTXBridgeOrderItem, MTXBridgeOrderResponseData>{

    private ErrorHandler errorMapper;

    public PlaceOrderInteractor(ErrorHandler errorMapper) {
        this.errorMapper = errorMapper;
    }

    public void execute(final TaskCallback<MTXBridgeOrderResponseData> callback) {
        TradingApi.getInstance().sendOrder(getValue(), new ResultListener<MTXBridgeOrderResponseData>() {
            @Override
            public void onSuccess(MTXBridgeOrderResponseData data) {
                callback.onResult(new TaskResult<>(data));
            }

            @Override
            public void onError(ServiceException error) {
                // A socket or concurrent timeout is reported as a mapped OrderFailure instead of
                // the raw error. Only the direct cause is checked, so a timeout nested one level
                // deeper goes to the generic branch.
                if (error.getCause() instanceof SocketTimeoutException || error.getCause() instanceof TimeoutException) {
                    callback.onResult(new TaskResult<>(errorMapper.mapError(new OrderManager.OrderFailure())));
                } else {
                    callback.onResult(new TaskResult<>(errorMapper.mapError(error)));
                }
            }
        });
    }

}

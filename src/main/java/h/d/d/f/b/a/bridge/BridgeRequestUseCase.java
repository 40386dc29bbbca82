/*
 * Asks the shared TradingApi token manager for an IHC notification. It passes the BaseResponse, or
 * an error mapped and logged by ErrorHandler, to the callback. The request itself takes no
 * parameters.
 */
package h.d.d.f.b.a.bridge;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class BridgeRequestUseCase extends ValueCell<TaskResult.TaskResultBuilder, BaseResponse> {

    private ErrorHandler errorHandler;

    public BridgeRequestUseCase(ErrorHandler errorHandler){
        this.errorHandler = errorHandler;
    }

    public void fetchBaseResponse(TaskCallback<BaseResponse> callback){
        // Each call registers its own anonymous listener, so separate calls deliver to their own
        // callbacks.
        TradingApi.getInstance().getTokenManager().requestIhcNotification(new ResultListener<BaseResponse>() {
            @Override
            public void onError(ServiceException exp) {
                callback.onResult(new TaskResult<>(errorHandler.mapError(exp)));
            }

            @Override
            public void onSuccess(BaseResponse data) {
                callback.onResult(new TaskResult<>(data));
            }
        });
    }
}

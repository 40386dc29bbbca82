/*
 * Sends a login toggle request through the shared TradingApi token manager, choosing the call by
 * the boolean in Params. It delivers the returned login data, or an error mapped and logged by
 * ErrorHandler, to the callback.
 */
package h.d.d.f.b.a.bridge;

import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class BridgeLoginUseCase extends ValueCell<BridgeLoginUseCase.Params, MTXBridgeLoginData> {

    private ErrorHandler errorHandler;

    public BridgeLoginUseCase(ErrorHandler errorHandler){
        this.errorHandler = errorHandler;
    }

    public static class Params {
        private boolean loginRequested;

        public Params(boolean loginRequested){
            this.loginRequested = loginRequested;
        }
    }

    /**
     * Params must be set before the call. The flag is read once, when the request is chosen.
     */
    public void fetchLogin(TaskCallback<MTXBridgeLoginData> callback){

        // One listener serves both requests, so success and failure reach the callback the same
        // way whichever call the flag picked.
        ResultListener<MTXBridgeLoginData> resultListener = new ResultListener<MTXBridgeLoginData>() {
            @Override
            public void onError(ServiceException exp) {
                callback.onResult(new TaskResult<>(errorHandler.mapError(exp)));
            }

            @Override
            public void onSuccess(MTXBridgeLoginData data) {
                callback.onResult(new TaskResult<>(data));
            }
        };

        // The Params flag selects requestGalOn when true and requestGalOff otherwise.
        if(getValue().loginRequested)
            TradingApi.getInstance().getTokenManager().requestGalOn(resultListener);
        else
            TradingApi.getInstance().getTokenManager().requestGalOff(resultListener);
    }
}

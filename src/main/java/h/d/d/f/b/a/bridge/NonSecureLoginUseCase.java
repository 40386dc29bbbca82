/*
 * Calls the bridge's requestNst and passes the returned login data straight to the callback,
 * mapping a ServiceException through the error handler. Before reporting success, it scans the
 * user rights and saves the value of each item with code "NST" and key "NonSecureSessionToken" via
 * saveNonSecureToken. The cell's TaskResultBuilder value type is never read here.
 */
package h.d.d.f.b.a.bridge;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.CredentialStore;
import h.d.d.f.b.a.error.ErrorHandler;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import java.util.Iterator;

public class NonSecureLoginUseCase extends ValueCell<TaskResult.TaskResultBuilder, MTXBridgeLoginData> {
    private final ErrorHandler errorMapper;
    private final CredentialStore secureStorage;

    public NonSecureLoginUseCase(ErrorHandler errorMapper,
                        CredentialStore secureStorage) {
        this.errorMapper = errorMapper;
        this.secureStorage = secureStorage;
    }

    /**
     * No cell value and no encryption are involved, so this can be called without setting a value
     * first.
     */
    public void login(TaskCallback<MTXBridgeLoginData> callback) {
        TradingApi.getInstance().getTokenManager().requestNst(new ResultListener<MTXBridgeLoginData>() {
            @Override
            public void onError(ServiceException e) {
                callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
            }

            @Override
            public void onSuccess(MTXBridgeLoginData loginData) {
                for (Iterator<MTXBridgeItem> i = loginData.getUserRights().iterator(); i.hasNext(); ) {
                    MTXBridgeItem item = i.next();

                    // Both the code and the key must match. When several items match, each is
                    // saved in list order, so the last one is what remains stored.
                    if(item.getCode().equals("NST")) {
                        if("NonSecureSessionToken".equals(item.getKey())) {
                            secureStorage.saveNonSecureToken(item.getValue());
                        }
                    }
                }

                // Success is reported even when no token right was present.
                callback.onResult(new TaskResult<>(loginData));
            }
        });
    }
}

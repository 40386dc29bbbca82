/*
 * Logs in with session values from the cell's ServiceUrlLoginParams, using the config held by
 * ConfigManager. loginWithServiceUrl checks that the app config is loaded and that it holds a K002
 * entry. It then writes the three params into the BridgeSession singleton and requests a session
 * from the TradingApi token manager. A successful response is handed, with the callback, to
 * SessionLoginManager to finish the login.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;

import app.auth.session.ConfigManager;
import app.auth.session.SessionLoginManager;
import app.bridge.BridgeSession;
import app.bridge.TradingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;

import h.d.d.f.b.a.error.ErrorHandler;

public class ServiceUrlLoginInteraction extends ValueCell<ServiceUrlLoginInteraction.ServiceUrlLoginParams, TaskResult.TaskResultBuilder> {
    private final ConfigManager configManager;
    private final ErrorHandler errorHandler;
    private final SessionLoginManager sessionLoginManager;


    public ServiceUrlLoginInteraction(ConfigManager configManager, ErrorHandler errorHandler, SessionLoginManager sessionLoginManager) {
        this.configManager = configManager;
        this.errorHandler = errorHandler;
        this.sessionLoginManager = sessionLoginManager;
    }


    public void loginWithServiceUrl(final TaskCallback<TaskResult.TaskResultBuilder> callback) {

        // Read once per call, so a config loaded later is picked up on the next call.
        AppConfig appConfig = configManager.getAppConfig();

        // A null config throws IllegalStateException on the calling thread instead of reaching the
        // callback, so the config must be initialised before this interaction is used.
        if (appConfig != null) {
            // A null K002 is reported through the callback as a mapped "Service url not found"
            // error, not thrown.
            if (appConfig.getK002() != null) {
                // The three values are stored on the BridgeSession singleton before
                // requestHavuzSession is called, so they replace whatever an earlier login left
                // there.
                BridgeSession.getInstance().setPendingToken(getValue().pendingToken);
                BridgeSession.getInstance().setMarketSessionId(getValue().marketSessionId);
                BridgeSession.getInstance().setClientId(getValue().clientId);

                TradingApi.getInstance().getTokenManager().requestHavuzSession(new ResultListener<MTXBridgeLoginData>() {
                    @Override
                    public void onError(ServiceException exception) {
                        // Token-manager errors are passed through ErrorHandler.mapError before
                        // reaching the callback.
                        callback.onResult(new TaskResult<TaskResult.TaskResultBuilder>(errorHandler.mapError(exception)));
                    }

                    @Override
                    public void onSuccess(final MTXBridgeLoginData loginData) {
                        // On success this class does not answer the callback itself;
                        // SessionLoginManager receives it, with false as the first argument and
                        // the login data.
                        sessionLoginManager.login(false, loginData, callback);
                    }
                });
            }
            else{
                callback.onResult(new TaskResult<TaskResult.TaskResultBuilder>(errorHandler.mapError(new Exception("Service url not found"))));
            }
        } else {
            throw new IllegalStateException("appmanager init edilmeden bu interaction cagrilamaz");
        }
    }

    /**
     * Immutable input for loginWithServiceUrl; the outer class reads its private fields directly.
     */
    public static class ServiceUrlLoginParams {
        private final String pendingToken;
        private final String marketSessionId;
        private final String clientId;

        public ServiceUrlLoginParams(String pendingToken, String marketSessionId, String clientId) {
            this.pendingToken = pendingToken;
            this.marketSessionId = marketSessionId;
            this.clientId = clientId;
        }
    }
}

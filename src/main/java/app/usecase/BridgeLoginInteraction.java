/*
 * Starts a bridge login. It first checks that app configuration is loaded, then sets up the shared
 * BridgeSession with the params URL as pending token and reset ids, and asks the token manager for
 * the login. A successful reply is handed, together with the callback, to
 * SessionLoginManager.login. Request errors are mapped through ErrorHandler. When getK002() is
 * null no request is made, and a mapped "Service url not found" error is reported instead.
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

public class BridgeLoginInteraction extends ValueCell<BridgeLoginInteraction.LoginParams, TaskResult.TaskResultBuilder> {
    private final ConfigManager appManager;
    private final ErrorHandler errorMapper;
    private final SessionLoginManager loginHandler;

    public BridgeLoginInteraction(ConfigManager appManager, ErrorHandler errorMapper, SessionLoginManager loginHandler) {
        this.appManager = appManager;
        this.errorMapper = errorMapper;
        this.loginHandler = loginHandler;
    }

    /**
     * Throws IllegalStateException at once, without calling the callback, when getAppConfig()
     * returns null, so ConfigManager must be initialised before this runs.
     */
    public void requestLogin(final TaskCallback<TaskResult.TaskResultBuilder> callback) {
        AppConfig appConfig = appManager.getAppConfig();

        if(appConfig == null)
            throw new IllegalStateException("appmanager init edilmeden bu interaction cagrilamaz");

        if (appConfig.getK002() != null) {
            // These three writes change a process-wide singleton before the request is sent, and
            // they stay in place even if the request later fails.
            BridgeSession.getInstance().setPendingToken(getValue().getUrl());
            BridgeSession.getInstance().setMarketSessionId("");
            BridgeSession.getInstance().setClientId("0");
            TradingApi.getInstance().getTokenManager().requestHavuzLogin(new ResultListener<MTXBridgeLoginData>() {
                @Override
                public void onSuccess(MTXBridgeLoginData data) {
                    // The callback is passed along rather than called here, so on success its
                    // completion is left to SessionLoginManager.login.
                    loginHandler.login(true, data, callback);
                }
                @Override
                public void onError(ServiceException ex) {
                    callback.onResult(new TaskResult(errorMapper.mapError(ex)));
                }
            });
        } else {
            callback.onResult(new TaskResult(errorMapper.mapError(new Exception("Service url not found"))));
        }
    }

    /**
     * Carries only the URL, which requestLogin stores as the session's pending token.
     */
    public static class LoginParams {
        private final String url;

        public LoginParams(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

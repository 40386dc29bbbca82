/*
 * Obtains a fresh market data token by running a blocking bridge login and caching the login data
 * it returns. fetchToken picks the bridge login type and a session flag from the injected
 * managers, calls BridgeLoginService on the caller's thread, stores any result in the shared
 * MarketLoginDataProperty and returns its market data token. refreshToken is the TokenRefresher
 * entry point that drives it. The three managers are held as Lazy, so each one is resolved on
 * first use inside fetchToken rather than at construction.
 */
package app.login.token;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.dumrul.TokenRefresher;

import app.auth.session.ConfigManager;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.bridge.login.BridgeLoginService;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.Task;
import app.task.TaskResult;
import dagger.Lazy;

import java.io.IOException;

public class MarketTokenRefresher extends Task<TaskResult.TaskResultBuilder, String> implements TokenRefresher {

    private MarketLoginDataProperty loginDataProperty;

    private Logger logger;

    private Lazy<LoginManager> settingsProvider;

    private Lazy<ConfigManager> userInfoProvider;

    private Lazy<CompanyLoginManager> accountProvider;

    public MarketTokenRefresher(MarketLoginDataProperty loginDataProperty, Logger logger, Lazy<LoginManager> settingProvider, Lazy<ConfigManager> userInfoProvider, Lazy<CompanyLoginManager> accountProvider) {
        this.loginDataProperty = loginDataProperty;
        this.logger = logger;
        this.settingsProvider = settingProvider;
        this.userInfoProvider = userInfoProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Returns null when the login throws IOException or yields no data, so callers must handle a
     * missing token.
     */
    public String fetchToken(TaskResult.TaskResultBuilder parameters) {
        com.belmenex.bridgemodule.models.LoginType loginType;
        boolean sessionActive;
        // Only the HAVUZ value from ConfigManager leads to a HAVUZ bridge login; every other
        // value, including null, falls to KURUM.
        if (userInfoProvider.get().getLoginType() == LoginType.HAVUZ) {
            loginType = com.belmenex.bridgemodule.models.LoginType.HAVUZ;
            // For HAVUZ the session counts as active if the pool session is active, or if a
            // selected company exists whose type is 1 while the ordinary session is active. The
            // null check keeps getType() from being called on a missing company.
            sessionActive = settingsProvider.get().isPoolSessionActive() || (accountProvider.get().getSelectedCompany() != null && accountProvider.get().getSelectedCompany().getType() == 1 && settingsProvider.get().isSessionActive());
        } else {
            loginType = com.belmenex.bridgemodule.models.LoginType.KURUM;
            sessionActive = settingsProvider.get().isSessionActive();
        }

        // Blocking login that yields fresh market data credentials
        MTXBridgeLoginData mtxLoginData = null;
        try {
            mtxLoginData = BridgeLoginService.getInstance().executeLogin(loginType, sessionActive);
        } catch (IOException e) {
            // The failure is only logged; mtxLoginData stays null, so the method goes on to return
            // null.
            logger.logWithThrowable(LogLevel.ERROR, "RefreshTokenBlocking", "Token Refresh Basarisiz", e);
        }

        // The login data is stored before the token is returned, so readers of the property see
        // the same login that produced this token.
        if (mtxLoginData != null) {
            loginDataProperty.setValue(mtxLoginData);
            return mtxLoginData.getMarketDataToken();
        } else {
            return null;
        }
    }

    @Override
    public String refreshToken() {
        // Passes a fresh empty builder, since TokenRefresher callers supply no parameters.
        return fetchToken(TaskResult.TaskResultBuilder.create());
    }
}

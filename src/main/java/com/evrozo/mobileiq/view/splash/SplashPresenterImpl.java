/*
 * Completes the splash flow for this app. routeNext checks language, market and root status before
 * init. routeAfterSplash either opens the login screen (always when biometric login is set), logs
 * in automatically with stored credentials, or logs in as demo. A successful login copies the
 * pending bridge token into the client id, registers the device, runs the scheduler's login step
 * and then opens the banner. A failed credential login falls back to the login screen, while a
 * failed demo login shows an error.
 */
package com.evrozo.mobileiq.view.splash;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.common.AppConstants;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.data.property.ExchangeTypeProperty;
import com.evrozo.mobileiq.data.property.RootPopUpProperty;
import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.DeviceManager;
import com.belmenex.bridgemodule.models.LoginType;

import app.storage.StorageLocations;
import app.task.ResultException;
import app.nav.ClientIdentity;
import app.logging.LogLevel;
import app.logging.Logger;
import app.support.AesGcmCipher;
import app.support.NetworkStateChecker;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.bridge.BridgeSession;

import java.security.GeneralSecurityException;

public class SplashPresenterImpl extends AbstractSplashPresenter<SplashActivityView> implements SplashActivityPresenter {


    private final Logger logger;

    private final LoginManager loginService;

    private final ClientIdentity deviceIdProvider;
    private final RootPopUpProperty forceUpdateFlag;
    private final DeviceManager scheduler;
    private final DemoLoginProperty demoModeEnabled;
    private final AnalyticsTracker loginEventTracker;
    private final ExchangeTypeProperty exchangeTypeProperty;


    public SplashPresenterImpl(StorageLocations storage, SelectedLanguageProperty languageProperty, ConfigManager configHolder, PushTokenProperty pushToken, Logger logger,
                               ClientIdentity deviceIdProvider, DemoLoginProperty demoModeEnabled, LoginManager loginService, NetworkStateChecker networkStatus, RootPopUpProperty forceUpdateFlag, ExchangeTypeProperty exchangeTypeProperty, DeviceManager scheduler, AnalyticsTracker loginEventTracker) {
        // deviceIdProvider also serves as the base class's client id source, and forceUpdateFlag
        // as its loggedIn property, so both classes share one flag.
        super(storage, languageProperty, configHolder, pushToken, networkStatus, deviceIdProvider, forceUpdateFlag);
        this.logger = logger;
        this.loginService = loginService;
        this.deviceIdProvider = deviceIdProvider;
        this.forceUpdateFlag = forceUpdateFlag;
        this.scheduler = scheduler;
        this.demoModeEnabled = demoModeEnabled;
        this.loginEventTracker = loginEventTracker;
        this.exchangeTypeProperty = exchangeTypeProperty;
    }

    private void loginAsDemo() {
        // Demo success records the customer flag as true. An error is logged and shown, but only
        // when a view is attached.
        loginService.activateDevice(new LoginManager.StepCallback() {
            @Override
            public void onSuccess() {
                onLoginSuccess(true);
                loginEventTracker.logCustomerFlag(true);
            }
            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    logger.logMessage(LogLevel.ERROR, "SplashPresenter", (exception != null ? exception.getMessage() : "demoLogin->onLoginFailed->exception null"));
                    getView().showError(exception);
                }
            }
        });
    }

    // The stored password is encrypted with a key bound to this device's client id.
    private String decryptPassword(String encrypted) {
        // On failure it logs and returns an empty string, which routeAfterSplash then passes on as
        // the password.
        try {
            return AesGcmCipher.decrypt(encrypted, "ENCRYPTION_KEY_PREFIX" + deviceIdProvider.getClientId());
        } catch (GeneralSecurityException e) {
            logger.logWithThrowable(LogLevel.ERROR, "SplashPresenter", e.getMessage(), e);
        }

        return "";
    }

    private void notifyLoginComplete() {
        if (getView() != null) {
            getView().openBanner();
        }
    }

    private void loginWithCredentials(String username, String password) {
        // Unlike demo login, an error here opens the login screen instead of an error dialog.
        loginService.loginWithDefault(username, password, new LoginManager.StepCallback() {
            @Override
            public void onSuccess() {
                onLoginSuccess(false);
                loginEventTracker.logCustomerFlag(false);
            }

            @Override
            public void onError(ResultException exception) {
                if (getView() != null) {
                    logger.logMessage(LogLevel.ERROR, "SplashPresenter", (exception != null ? exception.getMessage() : "onLoginFailed->exception null"));
                    getView().openLoginScreen();
                }
            }
        });
    }

    private void onLoginSuccess(boolean demo) {
        // The pending token becomes the client id for every login; only a demo login then clears
        // the pending token.
        BridgeSession.getInstance().setClientId(BridgeSession.getInstance().getPendingToken());

        if (demo) {
            BridgeSession.getInstance().setPendingToken("");
        }
        logger.logMessage(LogLevel.INFO, "SplashPresenter", "loginSuccess. Delayed: " + demo);
        // completeStartup runs as registerDevice's callback, and notifyLoginComplete as onLogin's,
        // so the banner opens only after both steps.
        scheduler.registerDevice(this::completeStartup);
    }

    private void completeStartup() {
        // This LoginType is the bridge module's type, distinct from the one getLoginType returns
        // to the ConfigManager.
        scheduler.onLogin(LoginType.HAVUZ, this::notifyLoginComplete);
    }

    @Override
    protected com.evrozo.mobile.mtxbussinessinteractions.data.LoginType getLoginType() {
        return AppConstants.defaultLoginType;
    }

    @Override
    protected String getDefaultUsername() {
        // Passed to ConfigManager.setAccountId when startup continues.
        return AppConstants.sourceId;
    }

    @Override
    public void routeAfterSplash() {
        // Both flags default to false when absent.
        boolean rememberMe = getStorage().getSessionStore().getBoolean("REMEMBER_ME", Boolean.FALSE);

        boolean biometric = getStorage().getSessionStore().getBoolean("BIOMETRIC_LOGIN", Boolean.FALSE);

        // Biometric login wins over remember-me: the login screen opens even when credentials are
        // stored.
        if (biometric) {
            getView().openLoginScreen();
            return;
        }

        if (rememberMe) {
            String username = getStorage().getSessionStore().getString("USERNAME", "");
            String encryptedPassword = getStorage().getSessionStore().getString("ENCRYPTED_PASSWORD", "");

            // Example: REMEMBER_ME true with an empty ENCRYPTED_PASSWORD opens the login screen.
            // With a stored value, the decrypted password and USERNAME go to loginWithCredentials.
            if (!encryptedPassword.isEmpty()) {
                loginWithCredentials(username, decryptPassword(encryptedPassword));
            } else {
                getView().openLoginScreen();
            }

        } else if (demoModeEnabled.getValue()) {
            // Demo login runs only when remember-me is off and the demo property is true.
            loginAsDemo();
        } else {
            getView().openLoginScreen();
        }
    }

    @Override
    public void routeNext() {
        // A missing language comes first (request 100), then a missing market (request 128), then the root warning, then init. Example:
        // debuggable=true and the flag false shows the warning. Accepting it sets the flag to
        // true, and init starts.
        if (languageProperty.getValue() == null) {
            getView().openRequiredScreen();
        } else if (exchangeTypeProperty.getValue() == -1) {
            getView().openMarketSelect();
        } else if (getView().isDebuggable() && !forceUpdateFlag.getValue()) {
            getView().showRootWarning();
        } else {
            getView().startAppInit(languageProperty.getValue());
        }
    }

    @Override
    protected String getConfigUrl() {
        // A setting (session store key CONFIG_URL) can point the app at another config host.
        return getStorage().getSessionStore().getString("CONFIG_URL", "https://static.example/mobile/config/android_prod.json");
    }
}

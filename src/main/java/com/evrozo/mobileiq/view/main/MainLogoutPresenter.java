/*
 * Main-screen presenter whose refresh logs the user out of the HAVUZ login type and then handles
 * the result when it arrives. On success it clears stored login flags from the session store,
 * closes MQTT connections and shows the watchlist. On failure it hides the loader and shows the
 * error. The remembered-login property also drives two screen methods: showMainScreen deletes it,
 * and showLoginScreen opens the portfolio only when it is set. Most other dependencies are only
 * handed up to the base class.
 */
package com.evrozo.mobileiq.view.main;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;
import com.evrozo.mobileiq.data.property.DemoLoginProperty;
import com.evrozo.mobileiq.marketdata.MarketDataPresenter;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;

import app.storage.Database;
import app.storage.StorageLocations;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.SymbolTradeChecker;
import app.auth.session.UserSettings;
import app.usecase.SymbolCodeFromTextInteraction;

public class MainLogoutPresenter extends BaseMainPresenter<MainViewContract> implements MainPresenterContract {

    /**
     * Gives access to the session store whose login keys are cleared after a successful logout.
     */
    private final StorageLocations preferences;
    private final MtxMqttConnectionManager mqttConnectionManager;

    /**
     * The same property object is also passed to the base presenter in the constructor.
     */
    private final DemoLoginProperty rememberMe;

    public MainLogoutPresenter(MarketDataPresenter marketDataPresenter, Database database, LoginManager loginService, StorageLocations preferences, Logger logger, SelectedLanguageProperty selectedLanguageProperty, DemoLoginProperty rememberMe, UserSettings chartSettings, SymbolCodeFromTextInteraction symbolCodeFromTextUseCase, MarketDataRequester marketDataRequester, ConfigManager configManager, UpdateChecker updateChecker, MarketLoginDataProperty marketLoginDataProperty, MtxMqttConnectionManager mqttConnectionManager, SymbolTradeChecker symbolTradeChecker) {
        super(marketDataPresenter, database, loginService, logger, selectedLanguageProperty, chartSettings, symbolCodeFromTextUseCase, marketDataRequester, configManager, updateChecker, rememberMe, marketLoginDataProperty, symbolTradeChecker);
        this.preferences = preferences;
        this.mqttConnectionManager = mqttConnectionManager;
        this.rememberMe = rememberMe;
    }

    @Override
    public void showMainScreen() {
        rememberMe.delete();
    }


    @Override
    protected void onViewAttached2() {
        super.onViewAttached2();
    }

    @Override
    public void showLoginScreen() {

        // When the stored flag is false, nothing happens.
        if (rememberMe.getValue())
            getView().showPortfolio();
    }


    @Override
    public void refresh() {
        // The view can be detached, so every UI call here and in the callbacks is guarded.
        if (getView() != null) {
            getView().closeDrawer();
            getView().showLoader();
        }
        // Logout finishes later through this callback, after the loader has been shown.
        getLoginService().logout(LoginType.HAVUZ, new LoginManager.LogoutCallback() {
            @Override
            public void onSuccess() {
                getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "Havuz Logout Başarılı");
                // Clear stored login data after a successful logout
                preferences.getSessionStore().putBoolean("BIOMETRIC_LOGIN", false);
                preferences.getSessionStore().remove("REMEMBER_ME");
                preferences.getSessionStore().remove("ENCRYPTED_PASSWORD");
                if (getView() != null) {
                    // Closing connections, hiding the loader and switching to the watchlist happen
                    // only while a view is attached.
                    mqttConnectionManager.closeAllConnections(false);
                    getView().hideLoader();
                    getView().showWatchlist();
                }
            }

            @Override
            public void onError(ResultException resultException) {
                getLogger().logMessage(LogLevel.INFO, getClass().getSimpleName(), "Havuz Logout Başarısız");
                // On failure the stored login keys are left as they were.
                if (getView() != null) {
                    getView().hideLoader();
                    getView().showError(resultException);
                }
            }
        });
    }
}

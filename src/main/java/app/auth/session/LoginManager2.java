/*
 * Runs the market-side login once bridge login data is available. login() picks the customer id:
 * the TCKN user right if one exists, otherwise the customer ID. It stores the login data in
 * properties and in BridgeSession, refreshes the banner, and fetches Disco first if its stamp is
 * not valid. prepareLogin then uses the user-config expiry status and the resetCache flag to
 * decide whether to sync the user config and which Dumrul init to run. initMarketData sets the
 * token and calls initTopach, while InitWithoutDiscoStep and InitWithoutDiscoListener call
 * initWithOutDisco. customerId must be set before prepareLogin reads it.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerIdProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.CustomerUserNameProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.MarketLoginDataProperty;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.MTXBridgeLoginData;
import com.belmenex.dumrul.DumrulInitListener;
import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.mqtt.MtxMqttConnectionManager;
import com.belmenex.dumrul.rest.models.exception.InitializationException;

import app.bridge.BridgeSession;
import app.logging.LogLevel;
import app.logging.Logger;
import app.task.ResultException;
import app.usecase.UserConfigUseCase;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.Lazy;

import java.util.ArrayList;

public class LoginManager2 {
    /**
     * This field, like configManager, dumrul, customerId and errorMapper, is package-private so
     * that InitWithoutDiscoStep and InitWithoutDiscoListener can reach it through their
     * loginManager reference.
     */
    final MtxMqttConnectionManager mqttConnections;
    final ConfigManager configManager;
    private final UserConfigUseCase userConfigUseCase;

    final DumrulManager dumrul;
    final CustomerIdProperty customerId;
    private final CustomerUserNameProperty customerUserName;
    final ErrorHandler errorMapper;
    private final MarketLoginDataProperty marketLoginData;
    /**
     * Because it is Lazy, the BannerRotator is obtained only when login() first calls get().
     */
    private final Lazy<BannerRotator> bannerRotator;
    private final Logger logger;

    public LoginManager2(MarketLoginDataProperty marketLoginData,
                         Lazy<BannerRotator> bannerRotator,
                         CustomerIdProperty customerId,
                         ConfigManager configManager,
                         DumrulManager dumrul,
                         ErrorHandler errorMapper,
                         Logger logger,
                         MtxMqttConnectionManager mqttConnections,
                         UserConfigUseCase userConfigUseCase,
                         CustomerUserNameProperty customerUserName) {
        this.marketLoginData = marketLoginData;
        this.bannerRotator = bannerRotator;
        this.customerId = customerId;
        this.configManager = configManager;
        this.dumrul = dumrul;
        this.errorMapper = errorMapper;
        this.logger = logger;
        this.mqttConnections = mqttConnections;
        this.userConfigUseCase = userConfigUseCase;
        this.customerUserName = customerUserName;
    }

    /**
     * Chooses the sync path. If resetCache is true and the config is fresh, the sync is skipped
     * and initMarketData runs directly. If resetCache is true and the config is stale, the config
     * is synced and InitWithoutDiscoStep continues, saving the expiry only after initWithOutDisco
     * succeeds. If resetCache is false, the config is always synced, and the expiry is saved
     * before initMarketData, so it is stamped even if the Topach init later fails.
     */
    private void prepareLogin(MTXBridgeLoginData marketLoginData,
                              boolean resetCache,
                              LoginCallback callback) {
        // The status is read once, before any sync. The anonymous callback below uses this
        // captured value, so isUserChanged reflects the state when login started, not after the
        // sync.
        ConfigManager.ExpiryStatus userConfigExpiryStatus = configManager.checkUserConfigExpiry(customerId.getValue());

        if (resetCache) {
            if (!userConfigExpiryStatus.isFresh()) {
                if (userConfigExpiryStatus.isUserChanged()) {
                    // On this path the stored Topach result is deleted before the sync starts, so
                    // it is gone even if the sync then fails.
                    dumrul.deleteTopachResult();
                }

                syncUserConfig(new InitWithoutDiscoStep(this, callback, marketLoginData));
            } else {
                initMarketData(marketLoginData, callback);
            }
        } else {
            syncUserConfig(new SyncCallback() {
                @Override
                public void onSuccess() {
                    if (userConfigExpiryStatus.isUserChanged()) {
                        dumrul.deleteTopachResult();
                    }

                    configManager.saveUserConfigExpireTime(customerId.getValue());
                    initMarketData(marketLoginData, callback);
                }

                @Override
                public void onError(ResultException error) {
                    callback.onError(error);
                }
            });

        }
    }

    /**
     * Returns the value of the first non-null right whose key is exactly TCKN. A null list, an
     * empty list or no match gives an empty string. The result is null only when a matching item
     * holds a null value, and login() also checks for null.
     */
    private String findTckn(ArrayList<MTXBridgeItem> rightsList) {
        if (rightsList != null && !rightsList.isEmpty()) {
            for (MTXBridgeItem userRight : rightsList) {
                if (userRight != null && userRight.getKey().equals("TCKN")) {
                    return userRight.getValue();
                }
            }
        }

        return "";
    }

    /**
     * Closes the MQTT connections first. setToken must come before initTopach, because initTopach
     * takes no token argument. Success is logged at VERBOSE level and reported. Failure is logged
     * with its throwable and reported after ErrorHandler maps it.
     */
    private void initMarketData(MTXBridgeLoginData loginData, LoginCallback callback) {
        this.mqttConnections.closeAllConnections(false);

        DumrulInitListener initTopachListener = new DumrulInitListener() {
            @Override
            public void onInitComplete() {
                logger.logMessage(LogLevel.VERBOSE, "LoginManager", "init topach success");
                callback.onSuccess();
            }

            @Override
            public void onInitFail(InitializationException e) {
                logger.logWithThrowable(LogLevel.ERROR, "LoginManager", e.getMessage(), e);
                callback.onError(errorMapper.mapError(e));
            }
        };
        this.dumrul.setToken(loginData.getMarketDataToken());
        dumrul.initTopach(initTopachListener);
    }

    /**
     * Sends the user-config section of the current AppConfig through UserConfigUseCase. setValue
     * must come first, because execute takes only the result handler. A successful result calls
     * onSuccess; any other result forwards result.getError() to onError.
     */
    private void syncUserConfig(SyncCallback callback) {
        AppConfig appConfig = configManager.getAppConfig();
        UserConfigUseCase.UserConfigParams userConfigParams =
                new UserConfigUseCase.UserConfigParams(appConfig.getUserConfig());

        this.userConfigUseCase.setValue(userConfigParams);
        this.userConfigUseCase.execute(result -> {
            if (result.isSuccess()) {
                callback.onSuccess();
            } else {
                callback.onError(result.getError());
            }
        });
    }

    public void login(MTXBridgeLoginData loginData,
                      boolean resetCache,
                      LoginCallback callback) {
        // The TCKN right takes priority over the customer ID. For example, a right with key TCKN
        // and value 123 makes 123 the customer id, whatever getCustomerID() returns. Only an empty
        // or null value falls back to getCustomerID().
        String tckn = findTckn(loginData.getUserRights());

        if (tckn != null && !tckn.isEmpty()) {
            customerId.setValue(tckn);
        } else {
            customerId.setValue(loginData.getCustomerID());
        }

        // The user name comes from the BridgeSession singleton, not from loginData.
        customerUserName.setValue(BridgeSession.getInstance().getUserName());

        marketLoginData.setValue(loginData);

        BridgeSession.getInstance().setMainLoginData(loginData);
        // getResult() is used without a null check, so loginData must carry a result.
        BridgeSession.getInstance().setSessionId(loginData.getResult().getSessionKey());

        bannerRotator.get().refreshRealTimeOrDelayed();

        // Disco is initialised only when checkDiscoExpiry reports a missing or expired stamp. Its expire
        // time is saved only on success, and a Disco failure ends the login without calling prepareLogin.
        if (!configManager.checkDiscoExpiry().isValid()) {
            AppConfig appConfig = configManager.getAppConfig();

            String analyst = appConfig.getK002().getAnalyst();
            // Appends disco-v2.json to the analyst base and adds a slash only when one is missing.
            // For example, a base of a/b gives a/b/disco-v2.json, and a base of a/b/ gives the
            // same URL.
            String discoUrl = String.format(
                    "%s%s%s",
                    analyst,
                    analyst.endsWith("/") ? "" : "/",
                    "disco-v2.json"
            );

            dumrul.initDisco(discoUrl, new DumrulInitListener() {
                @Override
                public void onInitComplete() {
                    configManager.saveDiscoExpireTime();
                    prepareLogin(loginData, resetCache, callback);
                }

                @Override
                public void onInitFail(InitializationException e) {
                    callback.onError(errorMapper.mapError(e));
                }
            });
        } else {
            prepareLogin(loginData, resetCache, callback);
        }
    }

    /**
     * Receives the outcome of login(). An error is either mapped by ErrorHandler or taken from the
     * failed sync result.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError(ResultException error);
    }

    /**
     * Package-private continuation for syncUserConfig. InitWithoutDiscoStep implements it for the
     * stale-config path.
     */
    interface SyncCallback {
        void onSuccess();

        void onError(ResultException error);
    }

}

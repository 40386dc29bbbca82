/*
 * Holds the app configuration for a session. It caches the AppConfig stored in the documents
 * folder, asks AppConfigLoader for a new one whenever the login type is switched or updated, and
 * writes expiry stamps that callers use to decide whether cached data is still usable. A load runs
 * from switchLoginType or updateLoginType into requestConfig, then through the loader's callback
 * into onConfigResponse. On success, onConfigResponse marks the state CONFIG_READY, stores the
 * config and tells the listener. requestConfig and saveDiscoExpireTime read configUrl and
 * accountId as they stand, so those need setting before a load.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.DiscoExpireTime;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.UserConfigExpireTime;

import app.storage.StorageLocations;
import app.bridge.BridgeSession;
import app.nav.BaseApplication;
import app.network.json.GsonConverter;
import app.usecase.AppConfigLoader;
import app.task.ResultException;
import app.task.TaskResult;

import java.util.Calendar;

public class ConfigManager {

    private final StorageLocations storage;
    private final AppConfigLoader appConfigLoader;
    private final int versionCode;
    /**
     * Sent with each config request and recorded in the disco stamp; null until setConfigUrl is
     * called.
     */
    private String configUrl;
    private String accountId;
    /**
     * Set only by switchLoginType and updateLoginType, and null before either runs.
     */
    private LoginType loginType;
    /**
     * In-memory copy of the stored config, filled lazily by getAppConfig or replaced by
     * saveAppConfig.
     */
    private AppConfig appConfig;
    /**
     * Starts as CONFIG_NOT_READY and moves to CONFIG_READY only after a successful load; no shown
     * path sets it back.
     */
    private ConfigState state;
    /**
     * Only one listener is held, so a later setListener replaces the earlier one; with none set,
     * results are not reported, though a successful config is still saved.
     */
    private ConfigListener listener;

    /**
     * versionCode stays fixed for this instance and is compared against the version stored in
     * disco stamps.
     */
    public ConfigManager(StorageLocations storage, AppConfigLoader appConfigLoader, int versionCode) {
        this.state = ConfigState.CONFIG_NOT_READY;
        this.storage = storage;
        this.appConfigLoader = appConfigLoader;
        this.versionCode = versionCode;
    }

    /**
     * checkDiscoExpiry treats a null result from this read as an invalid stamp.
     */
    private DiscoExpireTime loadDiscoExpireTime() {
        return this.storage.getFileStorage().readObject(DiscoExpireTime.class, new GsonConverter(),
                this.storage.getDocumentsFolderName(), "DiscoExpireTime", "json");
    }

    private void requestConfig(boolean forceRefresh) {
        // The current config, from the cache or read from disk, goes into the request alongside
        // the forceRefresh flag.
        final AppConfig appConfig = getAppConfig();
        // The parameters have to be set before load, since load itself receives only the result
        // callback.
        appConfigLoader.setValue(new AppConfigLoader.AppConfigParams(
                this.configUrl, this.accountId, BaseApplication.getResourceId(),
                this.loginType, appConfig, forceRefresh));
        appConfigLoader.load(result -> onConfigResponse(result));
    }

    /**
     * Exactly one listener method runs per result: onConfigReady on success, onErrorMessage for a
     * version mismatch, and onFailure for any other error.
     */
    private void onConfigResponse(TaskResult result) {
        if (result.isSuccess()) {
            // The state changes and the config is saved before the listener hears of it, so a
            // listener calling getState or getAppConfig already sees the new config.
            this.state = ConfigState.CONFIG_READY;
            saveAppConfig((AppConfig) result.getValue());

            if (this.listener != null) {
                this.listener.onConfigReady();
            }
        }
        else if (result.getError() instanceof AppConfigLoader.VersionMismatchException) {
            if (this.listener != null) {
                // The text shown to the user is the exception's getStore2 value.
                this.listener.onErrorMessage(((AppConfigLoader.VersionMismatchException) result.getError()).getStore2());
            }
        }
        else {
            if (this.listener != null) {
                this.listener.onFailure(result.getError());
            }
        }
    }

    public AppConfig getAppConfig() {
        try {
            // Any call that finds the cache null reads the file again, so a failed or empty read
            // is retried on the next call rather than remembered.
            if (this.appConfig == null) {
                this.appConfig = this.storage.getFileStorage().readObject(AppConfig.class, new GsonConverter(),
                        this.storage.getDocumentsFolderName(), "AppConfig", "json");
            }
        }
        catch (Exception e) {
            this.appConfig = null;
        }

        return this.appConfig;
    }

    /**
     * A missing stamp counts as both expired and a user change, so isFresh is false. Example: a
     * stamp with expireTime 5000, read at time 6000 for the same user, gives expired true and
     * userChanged false.
     */
    public ExpiryStatus checkUserConfigExpiry(String userName) {
        UserConfigExpireTime userConfigExpireTime = loadUserConfigExpireTime();

        boolean expired = userConfigExpireTime == null
                || userConfigExpireTime.getExpireTime() < Calendar.getInstance().getTimeInMillis();

        boolean userChanged = userConfigExpireTime == null
                || !userConfigExpireTime.getUserName().equals(userName);

        return new ExpiryStatus(expired, userChanged);
    }

    /**
     * Reads the stamp from storage on every call; no clock comparison happens here, because the
     * time part of validity comes from the stamp's own isValid.
     */
    public DiscoCheckResult checkDiscoExpiry() {
        final DiscoExpireTime discoExpireTime = loadDiscoExpireTime();

        // Valid only when the stamp reports valid and was written with this versionCode and this
        // configUrl. An app update or a URL change therefore fails the check, and so does a
        // configUrl not set yet (a screen started in a new process before the splash).
        boolean valid = discoExpireTime != null
                && discoExpireTime.isValid()
                && this.versionCode == discoExpireTime.getVersionCode()
                && java.util.Objects.equals(this.configUrl, discoExpireTime.getConfigUrl());

        return new DiscoCheckResult(valid);
    }



    public LoginType getLoginType() {
        return this.loginType;
    }

    public ConfigState getState() {
        return this.state;
    }

    public UserConfigExpireTime loadUserConfigExpireTime() {
        return this.storage.getFileStorage().readObject(UserConfigExpireTime.class, new GsonConverter(),
                this.storage.getDocumentsFolderName(), "UserConfigExpireTime", "json");
    }

    /**
     * For HAVUZ it sets the bridge login type, resets the client id to "0" and clears the pending
     * token and market session id. For any other value, including null, it sets KURUM, resets the
     * sub-account id to "0" and clears the user name, customer name and account id.
     */
    public void switchLoginType(LoginType loginType) {
        this.loginType = loginType;

        if (this.loginType == LoginType.HAVUZ) {
            BridgeSession.getInstance().setLoginType(com.belmenex.bridgemodule.models.LoginType.HAVUZ);
            BridgeSession.getInstance().setClientId("0");
            BridgeSession.getInstance().setPendingToken("");
            BridgeSession.getInstance().setMarketSessionId("");
        }
        else {
            BridgeSession.getInstance().setLoginType(com.belmenex.bridgemodule.models.LoginType.KURUM);
            BridgeSession.getInstance().setSubAccountId("0");
            BridgeSession.getInstance().setUserName("");
            BridgeSession.getInstance().setCustomerName("");
            BridgeSession.getInstance().setAccountId("");
        }

        // Loads without forcing a refresh, unlike updateLoginType.
        requestConfig(false);
    }

    /**
     * Leaves the bridge session untouched and forces the config to be refreshed.
     */
    public void updateLoginType(LoginType loginType) {
        this.loginType = loginType;
        requestConfig(true);
    }

    /**
     * The passed object becomes the cached config and is the object written to disk, after its
     * cache config version is set to 2.
     */
    public void saveAppConfig(AppConfig updatedAppConfig) {
        this.appConfig = updatedAppConfig;
        this.appConfig.setCacheConfigVersion(2);
        this.storage.getFileStorage().write(updatedAppConfig, new GsonConverter(),
                this.storage.getDocumentsFolderName(), "AppConfig", "json");
    }

    /**
     * Records configUrl and versionCode so that checkDiscoExpiry rejects the stamp after either
     * one changes.
     */
    public void saveDiscoExpireTime() {
        DiscoExpireTime discoExpireTime = new DiscoExpireTime();
        discoExpireTime.setConfigUrl(this.configUrl);
        discoExpireTime.setVersionCode(this.versionCode);
        // The refresh period is multiplied by 1000 and added to the current millis, so a refresh
        // of 600 gives an expiry ten minutes ahead. This reads this.appConfig directly, so a
        // config must already be cached.
        discoExpireTime.setExpireTime(Calendar.getInstance().getTimeInMillis() + (this.appConfig.getK001().getCachePeriod().getDisco().getRefresh() * 1000));

        this.storage.getFileStorage().write(discoExpireTime, new GsonConverter(),
                this.storage.getDocumentsFolderName(), "DiscoExpireTime", "json");
    }

    /**
     * Uses the same scheme as the disco stamp, but with the opening refresh period and the user
     * name, which checkUserConfigExpiry later compares.
     */
    public void saveUserConfigExpireTime(String userName) {
        UserConfigExpireTime userConfigExpireTime = new UserConfigExpireTime();
        userConfigExpireTime.setExpireTime(Calendar.getInstance().getTimeInMillis() + (this.appConfig.getK001().getCachePeriod().getOpening().getRefresh() * 1000));
        userConfigExpireTime.setUserName(userName);

        this.storage.getFileStorage().write(userConfigExpireTime, new GsonConverter(),
                this.storage.getDocumentsFolderName(), "UserConfigExpireTime", "json");
    }

    public void setListener(ConfigListener configListener) {
        this.listener = configListener;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }



    /**
     * Result of checkUserConfigExpiry; isFresh is true only when neither flag is set.
     */
    public static class ExpiryStatus {
        private final boolean expired;
        private final boolean userChanged;

        public ExpiryStatus(boolean expired, boolean userChanged) {
            this.expired = expired;
            this.userChanged = userChanged;
        }

        public boolean isExpired() { return expired; }
        public boolean isUserChanged() { return userChanged; }
        public boolean isFresh() { return !isExpired() && !isUserChanged(); }
    }

    public static class DiscoCheckResult {
        private final boolean valid;

        public DiscoCheckResult(boolean valid) {
            this.valid = valid;
        }

        public boolean isValid() { return valid; }
    }



    public enum ConfigState {
        CONFIG_READY,
        CONFIG_NOT_READY
    }

    public interface ConfigListener {
        void onErrorMessage(String message);
        void onFailure(ResultException error);
        void onConfigReady();
    }
}

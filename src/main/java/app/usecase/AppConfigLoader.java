/*
 * Loads the app configuration in two stages. load() fetches the base config with caching off and
 * falls back to a cached copy if that fails. resolveDetailConfig then fetches the detail config or
 * reuses a stored one, and mergeConfig copies its K001–K019 sections onto the base config. Along
 * the way it writes connection values into the shared BridgeSession singleton, number and
 * time-zone settings into ClientIdentity, and the chosen company id into CompanyProperty. Merged
 * configs, version mismatches and mapped errors reach the caller through the TaskCallback as
 * TaskResult objects. load reads its inputs from getValue(), so the AppConfigParams must be set
 * before it is called.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.appconfig.AppConfig;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.DetailCongfigProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.PushTokenProperty;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.company.CompanyProperty;
import com.belmenex.bridgemodule.data.models.configuration.MTXBridgeConfiguration;

import app.bridge.BridgeSession;
import app.cache.interactor.AppConfigPipeline;
import app.cache.interactor.AppDetailConfigPipeline;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.ClientIdentity;
import app.task.ResultException;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import net.soltevik.CallResult;

/**
 * The cell's value is the AppConfigParams for one load; the value it produces is the merged
 * AppConfig.
 */
public class AppConfigLoader extends ValueCell<AppConfigLoader.AppConfigParams, AppConfig> {

    /**
     * Receives the decimal and group separators and the time zone, and supplies the client id and
     * service code that go to BridgeSession.
     */
    private final ClientIdentity settings;
    private final AppConfigPipeline configRepository;
    private final AppDetailConfigPipeline detailConfigRepository;
    /**
     * Compared with the versionCode of the stored detail config; a higher value here forces a
     * fresh detail fetch.
     */
    private final int versionCode;
    /**
     * Holds the selected company id; mergeConfig reads it, may set it, and clears it with delete()
     * when no company matches.
     */
    private final CompanyProperty companyProperty;
    private final PushTokenProperty pushTokenProperty;
    /**
     * Previously stored detail config; when it is present and still current, it is merged instead
     * of calling the detail pipeline.
     */
    private final DetailCongfigProperty detailConfigProperty;
    private final ErrorHandler errorMapper;
    private final Logger logger;

    public AppConfigLoader(
            Logger logger,
            AppConfigPipeline configRepository,
            ClientIdentity settings,
            CompanyProperty companyProperty,
            PushTokenProperty pushTokenProperty,
            ErrorHandler errorMapper,
            AppDetailConfigPipeline detailConfigRepository,
            DetailCongfigProperty detailConfigProperty,
            int versionCode
    ) {
        this.logger = logger;
        this.settings = settings;
        this.companyProperty = companyProperty;
        this.errorMapper = errorMapper;
        this.pushTokenProperty = pushTokenProperty;
        this.detailConfigProperty = detailConfigProperty;
        this.configRepository = configRepository;
        this.detailConfigRepository = detailConfigRepository;
        this.versionCode = versionCode;
    }

    /**
     * Applies K001 number formatting, the time zone and the BridgeSession connected flag, then
     * presets the company id. Under LoginType.KURUM it always takes the first company in K011;
     * otherwise it does so only when K011 holds exactly one company. An empty K011 under KURUM, or
     * a null K011 in any mode, throws here, and mergeConfig's catch turns that into a
     * ConfigLoadException.
     */
    private void applyCompanyDefaults(AppConfig value) {
        if (value.getK001() != null) {

            if (value.getK001() != null) {
                settings.setDecimalSeparator(value.getK001().getDecimalSeparator());
                settings.setGroupSeparator(value.getK001().getGroupSeparator());
                settings.setTimeZone(value.getTimeZone());
                BridgeSession.getInstance().setConnected(value.getK001().getSendHashOnUserConfig());
            }
        }

        if (this.getValue().loginType == LoginType.KURUM) {
            companyProperty.setValue(value.getK011()[0].getId());
        } else if (value.getK011().length == 1) {
            companyProperty.setValue(value.getK011()[0].getId());
        }
    }

    private void fetchDetailConfig(
            AppConfig value,
            TaskCallback<AppConfig> callback
    ) {
        // Caching is switched off before each call so the pipeline requests a fresh detail config;
        // the base config is captured so handleDetailResponse can merge onto it.
        detailConfigRepository.setCacheEnabled(false);
        detailConfigRepository.execute(value.getDetailConfig(), result -> handleDetailResponse(value, callback, result));
    }

    private void resolveDetailConfig(
            AppConfig value,
            TaskCallback<AppConfig> callback
    ) {
        // Session values are pushed into BridgeSession before the detail decision, so they are set
        // whether the detail config comes from the pipeline or from storage.
        BridgeSession.getInstance().setSourceId(this.getValue().token);
        String pushToken = pushTokenProperty.getValue();

        // Under LoginType.HAVUZ the config's bridge value becomes the exchange code; for any other
        // login type it is set as the pending message.
        if (this.getValue().loginType == LoginType.HAVUZ) {
            BridgeSession.getInstance().setExchangeCode(value.getBridge());
        } else {
            BridgeSession.getInstance().setPendingMessage(value.getBridge());
        }

        BridgeSession.getInstance().setSecondaryToken(pushToken);
        BridgeSession.getInstance().setCustomerCode(settings.getClientId());
        BridgeSession.getInstance().setSelectedAccount(String.valueOf(settings.getServiceCode()));

        AppConfig detailConfig = detailConfigProperty.getValue();

        // forceRefresh bypasses the stored detail config entirely, just as having none stored
        // does.
        if (detailConfig == null || this.getValue().forceRefresh) {
            fetchDetailConfig(value, callback);
        } else {

            // Any one condition triggers a refetch. For example, a base update of 7 against a
            // stored K001 update of 6 refetches, as does an app versionCode of 120 against a
            // stored 118. A detail config value that differs also refetches, even when both
            // numbers match.
            boolean versionChanged = value.getUpdate() > detailConfig.getK001().getUpdate() ||
                    versionCode > detailConfig.getVersionCode() ||
                    !value.getDetailConfig().equals(detailConfig.getDetailConfig());

            if (versionChanged) {
                fetchDetailConfig(value, callback);
            } else {
                logger.logMessage(LogLevel.INFO, "DETAIL_CONFIG", "CACHE");
                // The stored copy is current, so it is merged directly without a network call.
                mergeConfig(value, detailConfig, callback);
            }
        }
    }

    private void handleDetailResponse(
            AppConfig value,
            TaskCallback callback,
            CallResult<AppConfig> result
    ) {
        // On success the fetched detail config is merged onto the base config; on failure the
        // pipeline error is wrapped in ConfigLoadException and mapped by the ErrorHandler.
        if (result.isSuccess()) {
            mergeConfig(value, result.getValue(), callback);
        } else {
            callback.onResult(new TaskResult<>(errorMapper.mapError(new ConfigLoadException(result.getError()))));
        }
    }

    private void handleConfigResponse(
            TaskCallback callback,
            CallResult<AppConfig> result
    ) {
        if (result.isSuccess()) {
            // A server version above the caller's version stops the load. With server version 42
            // and params version 41 the caller gets a VersionMismatchException carrying the store
            // value, while 41 against 41 continues.
            if (result.getValue().getVersion() > this.getValue().version) {
                callback.onResult(new TaskResult<>(new VersionMismatchException(result.getValue().getVersion(), this.getValue().version, result.getValue().getStore())));
            } else {
                resolveDetailConfig(result.getValue(), callback);
            }
        } else {

            // After a failed fetch, the params' cached config is used only if it exists and its
            // cache config version is exactly 2; otherwise the error is reported.
            if (this.getValue().cachedConfig != null && this.getValue().cachedConfig.getCacheConfigVersion() == 2) {
                logger.logMessage(LogLevel.INFO, "CONFIG", "CACHE");
                resolveDetailConfig(this.getValue().cachedConfig, callback);
            } else {
                callback.onResult(new TaskResult<>(errorMapper.mapError(new ConfigLoadException(result.getError()))));
            }
        }
    }

    private void finishWithCompany(
            Company company,
            AppConfig value,
            TaskCallback<AppConfig> callback
    ) {
        // Builds a new bridge configuration from the company's exchange list with empty display
        // text, attaches it to the config and loads it into BridgeSession before success is
        // reported.
        MTXBridgeConfiguration selectedCompanyConfiguration = new MTXBridgeConfiguration();
        selectedCompanyConfiguration.setDisplayText("");
        selectedCompanyConfiguration.setExchangeList(company.getMtxBridgeExchangeList());
        value.setSelectedCompanyConfiguration(selectedCompanyConfiguration);
        BridgeSession.getInstance().loadConfiguration(selectedCompanyConfiguration);
        callback.onResult(new TaskResult<>(value));
    }

    private void mergeConfig(
            AppConfig currentConfig,
            AppConfig detailConfig,
            TaskCallback<AppConfig> callback
    ) {
        // Copying, company defaults and selection all run in one try, so a runtime failure in any
        // of them is reported as a mapped ConfigLoadException instead of being thrown.
        try {

            // currentConfig is changed in place: its K001–K019 sections are overwritten with the
            // detail config's values.
            currentConfig.setK001(detailConfig.getK001());
            currentConfig.setK002(detailConfig.getK002());
            currentConfig.setK003(detailConfig.getK003());
            currentConfig.setK004(detailConfig.getK004());
            currentConfig.setK005(detailConfig.getK005());
            currentConfig.setK006(detailConfig.getK006());
            currentConfig.setK007(detailConfig.getK007());
            currentConfig.setK008(detailConfig.getK008());
            currentConfig.setK009(detailConfig.getK009());
            currentConfig.setK010(detailConfig.getK010());
            currentConfig.setK011(detailConfig.getK011());
            currentConfig.setK012(detailConfig.getK012());
            currentConfig.setK013(detailConfig.getK013());
            currentConfig.setK014(detailConfig.getK014());
            currentConfig.setK015(detailConfig.getK015());
            currentConfig.setK016(detailConfig.getK016());
            currentConfig.setK017(detailConfig.getK017());
            currentConfig.setK018(detailConfig.getK018());
            currentConfig.setK019(detailConfig.getK019());

            // Must come after the copy because it reads the merged K001 and K011.
            applyCompanyDefaults(currentConfig);

            // Read after applyCompanyDefaults so any id it just set is used.
            int companyId = companyProperty.getValue();

            Company selectedCompany = null;

            // -999 means no company chosen yet: pick the one of type 1
            for (int i = 0; i < currentConfig.getK011().length; i++) {
                Company company = currentConfig.getK011()[i];
                // For -999 the loop does not break, so each type-1 company replaces the previous
                // choice and the last one in K011 is selected and stored. With an explicit id, the
                // first company having that id is taken.
                if (companyId == -999) {
                    if (company.getType() == 1) {
                        companyProperty.setValue(company.getId());
                        selectedCompany = company;
                    }
                } else {
                    if (company.getId() == companyId) {
                        selectedCompany = company;
                        break;
                    }
                }
            }

            if (selectedCompany != null) {
                // Under HAVUZ the selected company's bridge server replaces the pending message
                // set in resolveDetailConfig.
                if (this.getValue().loginType == LoginType.HAVUZ) {
                    BridgeSession.getInstance().setPendingMessage(selectedCompany.getBridgeServer());
                }
                finishWithCompany(selectedCompany, currentConfig, callback);
            } else {
                // With no match, the stored company id is cleared, and the merged config is still
                // reported as a success without a selected company configuration.
                companyProperty.delete();
                callback.onResult(new TaskResult<>(currentConfig));
            }

        } catch (Exception e) {
            callback.onResult(new TaskResult<>(errorMapper.mapError(new ConfigLoadException(e))));
        }
    }

    public void load(TaskCallback<AppConfig> callback) {
        // Requests the base config for the params' userName with caching off; handleConfigResponse
        // continues the chain.
        configRepository.setCacheEnabled(false);
        configRepository.execute(getValue().userName, result -> handleConfigResponse(callback, result));
    }

    /**
     * Wraps a base-load, detail-load or merge failure before the ErrorHandler maps it.
     */
    public static class ConfigLoadException extends ResultException {
        ConfigLoadException(Throwable t) {
            super(t);
        }
    }

    /**
     * Reported when the server's config version is newer than the caller's; getStore2 exposes the
     * store value from that config.
     */
    public static class VersionMismatchException extends ResultException {

        private final String store;

        VersionMismatchException(int latestVersion, int currentVersion, String store) {
            this.store = store;
        }

        public String getStore2() {
            return store;
        }
    }

    /**
     * Inputs for one load. userName keys the config request, token becomes the BridgeSession
     * source id, and version is compared with the server's. cachedConfig is the fallback after a
     * failed fetch, and forceRefresh forces a detail fetch.
     */
    public static class AppConfigParams {

        private final String userName;
        private final String token;
        private final int version;
        private final LoginType loginType;
        private final AppConfig cachedConfig;
        private final boolean forceRefresh;

        public AppConfigParams(
                String userName,
                String token,
                int version,
                LoginType loginType,
                AppConfig cachedConfig,
                boolean forceRefresh
        ) {
            this.userName = userName;
            this.token = token;
            this.version = version;
            this.loginType = loginType;
            this.cachedConfig = cachedConfig;
            this.forceRefresh = forceRefresh;
        }
    }
}

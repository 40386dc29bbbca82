/*
 * Saves one chart setting, either global or for a single symbol, first to the locally stored
 * ChartSettings and then to the server through SettingApi. save builds a SettingItem from a key
 * derived from the app config, the symbol id in hex and the Base64-encoded value. It then picks
 * one of eight SettingApi calls by login type, session state and the delete flag, and reports the
 * server outcome through SettingCallback. The local write happens before the request, so it stays
 * even if the request fails.
 */
package app.usecase;

import android.util.Base64;

import com.evrozo.mobile.mtxbussinessinteractions.data.Company;
import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.network.api.SettingApi;
import app.request.ResultListener;
import app.service.ServiceException;
import app.storage.StorageLocations;
import app.task.TaskCallback;
import app.task.TaskResult;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.Lazy;

import java.nio.charset.StandardCharsets;

public class ChartSettingsSaver extends ValueCell<ChartSettingsSaver.ChartSettingsParams, TaskResult.TaskResultBuilder> {

    /**
     * Fixed per instance: the app config's NdConfig value with "A" appended, read once in the
     * constructor.
     */
    private final String settingsKey;

    /**
     * Resolved with get() at save time, so session state is read when the save runs.
     */
    private Lazy<LoginManager> userProvider;
    private ConfigManager configManager;
    private StorageLocations storage;
    private MarketDataRequester symbolRepository;
    private CompanyLoginManager companyRepository;
    private SettingApi settingsService;
    private ErrorHandler errorMapper;

    public ChartSettingsSaver(
            ConfigManager configManager,
            Lazy<LoginManager> userProvider,
            StorageLocations storage,
            MarketDataRequester symbolRepository,
            ErrorHandler errorMapper,
            CompanyLoginManager companyRepository
    ) {
        this.configManager = configManager;
        this.userProvider = userProvider;
        this.storage = storage;
        this.symbolRepository = symbolRepository;
        this.companyRepository = companyRepository;
        // Taken from the SettingApi singleton rather than passed to the constructor.
        this.settingsService = SettingApi.getInstance();
        this.errorMapper = errorMapper;
        this.settingsKey = configManager.getAppConfig().getNdConfig() + "A";
    }

    private String encode(String options) {
        // Base64.DEFAULT wraps long output with newlines. Only '+' is replaced,
        // while '/' and '=' are kept. For example, "~~~" encodes to "fn5+", which is sent as
        // "fn5_".
        return Base64.encodeToString(options.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replaceAll("\\+", "_");
    }

    public void save(TaskCallback<TaskResult.TaskResultBuilder> callback) {

        String symbol = null;

        // The literal "k001" is sent as is and also marks the global setting locally. Any other
        // code is looked up and sent as its symbol id in lowercase hex, so id 255 becomes "ff".
        if (this.getValue().symbolCode.equals("k001")) {
            symbol = "k001";
        } else {
            symbol = Integer.toHexString(symbolRepository.getSymbol(this.getValue().symbolCode).getSymbolId());
        }

        SettingItem settingItem = null;

        // A delete sends a null value under the same key and symbol.
        if (this.getValue().delete) {
            settingItem = new SettingItem(settingsKey, symbol, null);
        } else {
            settingItem = new SettingItem(settingsKey, symbol, encode(this.getValue().settingValue));
        }

        // Loaded from storage, or started empty when nothing has been saved yet.
        ChartSettings cs = ChartSettings.loadChartSettings(storage);

        if (cs == null) {
            cs = new ChartSettings();
        }

        // Per-symbol entries are keyed by the original symbol code, not by the hex id sent to the
        // server.
        if (symbol.equals("k001")) {
            cs.setGlobalChartSettings(this.getValue().settingValue);
        } else {

            if (this.getValue().delete) {
                cs.getSymbolChartSettingsMap().remove(this.getValue().symbolCode);
            } else {
                cs.getSymbolChartSettingsMap().put(this.getValue().symbolCode, this.getValue().settingValue);
            }
        }

        ChartSettings.saveChartSettings(cs, storage);

        SettingCallback settingCallback = new SettingCallback(callback, errorMapper);

        if (configManager.getLoginType() == LoginType.HAVUZ) {

            Company selectedCompany = companyRepository.getSelectedCompany();

            // && binds tighter than ||, so pool mode holds when a pool session is active, or when
            // the selected company has type 1 and a regular session is active. selectedCompany is
            // read only when no pool session is active.
            boolean isPool = userProvider.get().isPoolSessionActive() || selectedCompany.getType() == 1 && userProvider.get().isSessionActive();

            // In every branch a delete goes to an update call and a save goes to a reset call.
            if (isPool) {
                if (this.getValue().delete) {
                    settingsService.updateSettingPool(settingItem, settingCallback);
                } else {
                    settingsService.resetSettingPool(settingItem, settingCallback);
                }
            } else {
                if (this.getValue().delete) {
                    settingsService.updateSettingPoolHardware(settingItem, settingCallback);
                } else {
                    settingsService.resetSettingPoolHardware(settingItem, settingCallback);
                }
            }
        } else {
            // Other login types use the corporate endpoints, switching to the hardware variants
            // when no session is active.
            if (userProvider.get().isSessionActive()) {
                if (this.getValue().delete) {
                    settingsService.updateSettingCorporate(settingItem, settingCallback);
                } else {
                    settingsService.resetSettingCorporate(settingItem, settingCallback);
                }
            } else {
                if (this.getValue().delete) {
                    settingsService.updateSettingCorporateHardware(settingItem, settingCallback);
                } else {
                    settingsService.resetSettingCorporateHardware(settingItem, settingCallback);
                }
            }
        }


    }

    /**
     * Request for one save: symbolCode selects the target, settingValue is the raw setting text,
     * and delete removes the setting instead of storing it.
     */
    public static class ChartSettingsParams {
        private String symbolCode;
        private String settingValue;
        private boolean delete;

        public ChartSettingsParams(String symbolCode, String settingValue, boolean delete) {
            this.symbolCode = symbolCode;
            this.settingValue = settingValue;
            this.delete = delete;
        }
    }

    /**
     * Adapts the SettingApi listener to the TaskCallback: errors are mapped through the
     * ErrorHandler, and any success, whatever its Boolean, yields an empty TaskResultBuilder.
     */
    private static class SettingCallback implements ResultListener<Boolean> {
        private TaskCallback<TaskResult.TaskResultBuilder> callback;
        private ErrorHandler errorMapper;

        SettingCallback(
                TaskCallback<TaskResult.TaskResultBuilder> callback,
                ErrorHandler errorMapper
        ) {
            this.callback = callback;
            this.errorMapper = errorMapper;
        }

        @Override
        public void onError(ServiceException e) {
            callback.onResult(new TaskResult<>(errorMapper.mapError(e)));
        }

        @Override
        public void onSuccess(Boolean success) {
            callback.onResult(new TaskResult<>(new TaskResult.TaskResultBuilder()));
        }
    }
}

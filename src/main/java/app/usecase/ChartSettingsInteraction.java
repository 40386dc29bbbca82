/*
 * Loads chart settings from the settings service, turns them into a ChartSettings object, saves it
 * and hands it to the caller. execute picks one of four service calls from the login type and from
 * whether the matching session is active. All four report to the same SettingsCallback. On success
 * the callback decodes each item's value, maps symbol-specific items to symbol codes through the
 * local database, saves the result and returns it. On failure it returns the error mapped by the
 * error handler.
 */
package app.usecase;

import android.util.Base64;

import com.evrozo.mobile.mtxbussinessinteractions.data.LoginType;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;
import com.belmenex.bridgemodule.models.response.settings.SettingItem;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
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
import java.util.ArrayList;

public class ChartSettingsInteraction extends ValueCell<TaskResult.TaskResultBuilder, ChartSettings> {

    private ConfigManager configManager;
    private Lazy<LoginManager> loginManager;
    private DumrulDatabaseManager databaseManager;
    private StorageLocations storageLocations;
    /**
     * Key sent with every settings request. It is the app config's getNdConfig value with "A"
     * appended, fixed once in the constructor.
     */
    private final String settingsKey;
    private SettingApi settingsClient;
    private ErrorHandler errorHandler;

    public ChartSettingsInteraction(ConfigManager configManager,
                                    Lazy<LoginManager> provider,
                                    ErrorHandler errorAdapter,
                                    DumrulDatabaseManager databaseManager, StorageLocations storageLocations) {

        this.configManager = configManager;
        loginManager = provider;
        this.databaseManager = databaseManager;
        this.storageLocations = storageLocations;

        settingsClient = SettingApi.getInstance();
        errorHandler = errorAdapter;

        settingsKey = configManager.getAppConfig().getNdConfig() + "A";
    }

    public void execute(final TaskCallback<ChartSettings> callback) {
        // A fresh callback per execution binds this caller's TaskCallback. The database, storage
        // and error handler are passed in explicitly because the nested class is static.
        ResultListener<ArrayList<SettingItem>> settingsCallback = new SettingsCallback(callback, databaseManager, storageLocations, errorHandler);

        // HAVUZ logins use the pool endpoints and every other login type uses the corporate ones.
        // Within each branch, an active session picks the plain call and an inactive one picks the
        // hardware variant.
        if (configManager.getLoginType() == LoginType.HAVUZ) {
            // Dagger's Lazy means the LoginManager is obtained only when execute first needs it.
            if (loginManager.get().isPoolSessionActive()) {
                settingsClient.getSettingItemsPool(settingsKey, settingsCallback);
            } else {
                settingsClient.getSettingItemsPoolHardware(settingsKey, settingsCallback);
            }
        } else {
            if (loginManager.get().isSessionActive()) {
                settingsClient.getSettingItemsCorporate(settingsKey, settingsCallback);
            } else {
                settingsClient.getSettingItemsCorporateHardware(settingsKey, settingsCallback);
            }
        }
    }

    private static class SettingsCallback implements ResultListener<ArrayList<SettingItem>> {

        private TaskCallback<ChartSettings> listener;
        private DumrulDatabaseManager databaseManager;
        private StorageLocations storageLocations;
        private ErrorHandler errorHandler;

        SettingsCallback(TaskCallback<ChartSettings> listener, DumrulDatabaseManager databaseManager, StorageLocations storageLocations,
                         ErrorHandler errorHandler) {
            this.listener = listener;
            this.databaseManager = databaseManager;
            this.storageLocations = storageLocations;
            this.errorHandler = errorHandler;
        }

        // Values are Base64 with '+' sent as '_'.
        private String decodeValue(String value) {
            // Each '_' is turned back into '+' before Base64.DEFAULT decoding, and the bytes are
            // then read as UTF-8. Malformed Base64 makes Base64.decode throw
            // IllegalArgumentException.
            byte[] data = Base64.decode(value.replaceAll("_", "+"), Base64.DEFAULT);
            String decodedKey = new String(data, StandardCharsets.UTF_8);

            return decodedKey;
        }

        private void applySettings(ArrayList<SettingItem> chatSettingItems, TaskCallback<ChartSettings> listener) {
            // The settings object is built from this response alone.
            ChartSettings chartSettings = new ChartSettings();

            for (SettingItem settingItem : chatSettingItems) {
                // Key k001 holds the global chart settings. If it appears more than once, the last
                // one wins.
                if (settingItem.getKey().equals("k001")) {
                    chartSettings.setGlobalChartSettings(decodeValue(settingItem.getValue()));
                } else {
                    // Other keys are hexadecimal symbol ids.
                    Integer key = Integer.decode("0x" + settingItem.getKey());
                    // Example: key "1A" becomes "0x1A", which decodes to 26, so the symbol with
                    // symbolId "26" is looked up. A key that is not valid hex makes Integer.decode
                    // throw NumberFormatException, and the batch then ends with nothing saved and
                    // no callback.
                    MAKSymbol symbol = databaseManager.getObjectBy("symbolId", String.valueOf(key), MAKSymbol.class);

                    // Items whose symbol is not in the local database are dropped. Two items that
                    // map to the same symbol code keep the later value.
                    if (symbol != null) {
                        chartSettings.getSymbolChartSettingsMap().put(symbol.getSymbolCode(), decodeValue(settingItem.getValue()));
                    }
                }
            }

            // Saving happens before the caller is notified.
            ChartSettings.saveChartSettings(chartSettings, storageLocations);

            listener.onResult(new TaskResult<>(chartSettings));
        }

        @Override
        public void onError(ServiceException exception) {
            // Nothing is saved on a service error.
            listener.onResult(new TaskResult<ChartSettings>(errorHandler.mapError(exception)));
        }

        @Override
        public void onSuccess(ArrayList<SettingItem> response) {
            applySettings(response, listener);
        }
    }
}

/*
 * Loads and saves chart settings through two use cases and reports back through listener
 * interfaces. Save requests build params, set them on the saver and run it; when the task
 * finishes, dispatchChartResult reads the settings kept under StorageLocations and hands them to a
 * ChartResultListener, adding the error on failure. loadChartSettingsOrDefault prefers the stored
 * settings and only runs the fetch use case when none are stored.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;

import app.storage.StorageLocations;
import app.task.ResultException;
import app.task.TaskResult;
import app.usecase.ChartSettingsInteraction;
import app.usecase.ChartSettingsSaver;

  public class ChartSettingsLoader {

    private ChartSettingsInteraction chartRequester;

    private ChartSettingsSaver chartSubscriber;

    private StorageLocations chartSettingsStore;

    public ChartSettingsLoader(ChartSettingsInteraction chartSettingsInteraction, ChartSettingsSaver chartSettingsSaver, StorageLocations storageLocations) {
        this.chartRequester = chartSettingsInteraction;
        this.chartSubscriber = chartSettingsSaver;
        this.chartSettingsStore = storageLocations;
    }

    /**
     * Stored settings are read after the task finishes, so a failed save still delivers whatever
     * was stored before, through onPartialLoad together with the error.
     */
    private void dispatchChartResult(ChartResultListener callback, TaskResult task) {
        ChartSettings settings = ChartSettings.loadChartSettings(chartSettingsStore);
        if (task.isSuccess()) {
            callback.onSettingsLoaded(settings);
        }
        else {
            callback.onPartialLoad(settings, task.getError());
        }
    }

    public void loadChartSettings(String symbol, ChartResultListener chartSettingsListener) {
        // Counts as a symbol change with no time frame; the saver receives null for it.
        requestChartSettings(symbol, null, true, chartSettingsListener);
    }

    /**
     * Example: with settings already stored, onLoaded fires at once and no request is made; with
     * none stored, the outcome of chartRequester decides between onLoaded and onError.
     */
    public void loadChartSettingsOrDefault(ChartSettingsCallback callback) {
        ChartSettings settings = ChartSettings.loadChartSettings(chartSettingsStore);
        if (settings != null) {
            callback.onLoaded(settings);
        }
        else {
            chartRequester.execute((task) -> {
                if (task.isSuccess()) {
                    callback.onLoaded(task.getValue());
                }
                else {
                    callback.onError(task.getError());
                }
            });
        }
    }

    public void requestChartSettings(String symbol, String timeFrame, boolean symbolChanged, ChartResultListener chartSettingsListener) {
        ChartSettingsSaver.ChartSettingsParams params = new ChartSettingsSaver.ChartSettingsParams(symbol, timeFrame, symbolChanged);
        // save takes only a callback, so the params must be set on the saver before it runs.
        chartSubscriber.setValue(params);
        chartSubscriber.save((task) -> {
            dispatchChartResult(chartSettingsListener, task);
        });
    }

    public void loadChartForCode(String code, ChartResultListener chartSettingsListener) {
        // The literal "k001" goes in as the symbol and the code as the time frame, with
        // symbolChanged false.
        requestChartSettings("k001", code, false, chartSettingsListener);
    }

    public void loadChartForSymbol(String symbol, String timeFrame, ChartResultListener chartSettingsListener) {
        requestChartSettings(symbol, timeFrame, false, chartSettingsListener);
    }

    public interface ChartResultListener {
        void onPartialLoad(ChartSettings settings, ResultException error);

        void onSettingsLoaded(ChartSettings settings);
    }

    public interface ChartSettingsCallback {
        void onError(ResultException error);

        void onLoaded(ChartSettings settings);
    }
}

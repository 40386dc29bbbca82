/*
 * Puts a third-party trading chart into a view holder and keeps it in step with a presenter.
 * bindHolder attaches to the presenter and asks it to load the API configuration. applyApiConfig
 * starts InitChartTask, which initializes the chart API off the main thread and then asks the
 * presenter for chart settings. applyChartSettings builds the chart view, wires its toolbar and
 * settings popup, and places it in the holder's container. The chart controller stays null until
 * the chart reports a successful load, so overlay instruments added before then are queued in a
 * list.
 */
package com.belmenex.mtxcharts.view.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.chart.resource.ResourceIds;
import app.chart.model.SearchScope;
import app.logging.LogLevel;
import app.logging.Logger;
import app.ui.click.DebouncedClickListener;

import com.evrozo.mobile.framework.ui.BaseHolderBinder;
import com.evrozo.mobile.mtxbussinessinteractions.data.userconfig.ChartSettings;
import com.evrozo.mobile.uiframework.widgets.MtxLoaderView;
import com.belmenex.mtxcharts.view.chart.picker.PopupList;
import com.veldefen.NDChartAPI;
import com.veldefen.common.NDChartApiConfig;
import com.veldefen.common.NDChartController;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartInstrumentType;
import com.veldefen.common.NDChartSettings;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.common.NDChartToolbarLocation;
import com.veldefen.common.NDChartView;
import com.veldefen.core.chart.exceptions.ChartConfigurationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class BaseChartView<VH extends ChartViewHolder> extends BaseHolderBinder<VH> implements ChartView {

    /**
     * Log tag shared with the static InitChartTask, which cannot reach instance fields.
     */
    private static final String TAG = "MtxNDChartView";

    private final Logger logger;

    private final ExecutorService executor;
    /**
     * Every overlay added since the last symbol change, kept so it can be sent on the first load
     * and removed later.
     */
    private final List<NDChartInstrument> overlayInstruments = new ArrayList<>();
    /**
     * Null until onSuccessfullyLoadingChart runs; every method that delegates to it checks for
     * null first.
     */
    private NDChartController chartController;
    /**
     * Starting symbol; bindHolder throws if it has been set to null.
     */
    protected String symbolCode = "XU100";
    private final ChartPresenter chartService;
    private ChartListener listener;
    private ChartSettings settings;
    /**
     * Decides whether the toggle view is shown when applyChartSettings builds the chart view.
     */
    private boolean controlsVisible;
    private ChartTheme theme = ChartTheme.BLACK;
    private MtxLoaderView loaderView;
    private ToolbarPosition toolbarPosition = ToolbarPosition.BOTTOM;

    public BaseChartView(VH holder, ChartPresenter service, ExecutorService executor, Logger logger) {
        super(holder);
        this.chartService = service;
        this.executor = executor;
        this.logger = logger;
    }

    private boolean isViewPresent(Object v) {
        return v != null;
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    /**
     * The context must be an Activity, or this cast throws ClassCastException.
     */
    private Activity getActivity() {
        return (Activity) getContext2();
    }

    /**
     * The popup closes even when no listener is set, so the selection is simply dropped.
     */
    private void dismissPopupAndNotify(final PopupList popup, final int position, final String item) {
        popup.dismiss();
        if (listener != null) {
            listener.onPopupItemSelected(position, item);
        }
    }

    /**
     * Items come from the subclass, built from the settings stored by showChartSettings, which are
     * null if that has not run yet. The background uses the chart theme's action bar color.
     */
    private void showPopup(NDChartAPI api, View anchor) {
        View popupView = LayoutInflater.from(getContext2()).inflate(ResourceIds.primaryLayoutId, null);
        PopupList popup = new PopupList(popupView, buildPopupItems(settings));
        popup.setOnItemClickListener((position, item) -> dismissPopupAndNotify(popup, position, item));
        popup.setBackgroundDrawable(new ColorDrawable(api.getTheme().getActionBarColor()));
        popup.showAsDropDown(anchor);
    }

    /**
     * If the chart has not loaded yet, the instrument is recorded in the list and sent once it loads.
     */
    public void addOverlayInstrument(final String symbol) {
        // Uses the same source, type, field and the two 5 values as the main instrument in
        // applyChartSettings.
        NDChartInstrument inst = new NDChartInstrument(symbol, symbol, "com.belmenex.android.chart", NDChartInstrumentType.FOREX, NDChartField.LAST, 5, 5);
        // There is no duplicate check, so adding the same symbol twice queues and sends it twice.
        overlayInstruments.add(inst);
        if (chartController != null) {
            chartController.addOverlayInstrumentAsync(inst);
        }
    }

    @Override
    public void bindHolder(VH holder) {
        chartService.attachView(this);
        // The check runs after attachView, so the presenter stays attached even when this throws.
        if (symbolCode == null) {
            throw new IllegalStateException("symbolCode set edilmedi.");
        }
        chartService.loadApiConfig();
    }

    public void setChartScope(SearchScope scope) {
        // Any other scope saves nothing.
        if (scope == SearchScope.GLOBAL) {
            chartService.saveGlobalChartSettings();

        } else if (scope == SearchScope.SYMBOL_ONLY) {
            chartService.saveChartSettings();
        }
    }

    /**
     * Asks the presenter to changeSymbol, while changeSymbol below calls the presenter's
     * setSymbolCode instead.
     */
    public void setSymbolCode(final String code) {
        this.symbolCode = code;
        chartService.changeSymbol(symbolCode);
    }

    /**
     * A reload is requested by deleting the stored chart settings through the presenter.
     */
    public void reloadChart() {
        chartService.deleteChartSettings();
    }

    public void setLoaderView(MtxLoaderView view) {
        this.loaderView = view;
    }

    @Override
    public void showChartSettings(ChartSettings settings) {
        this.settings = settings;
    }

    @Override
    public void onSymbolChanging() {
        // Before the first load nothing is removed and the list is kept, so queued overlays still
        // go out once the chart loads.
        if (chartController != null) {
            for (NDChartInstrument i : overlayInstruments) {
                chartController.removeOverlayInstrumentAsync(i);
            }
            overlayInstruments.clear();
        }
    }

    /**
     * Read only in applyApiConfig, so a change takes effect the next time the configuration is
     * applied.
     */
    public void setTheme(ChartTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onRecycle() {
        // Overlays are removed while the presenter is still attached.
        onSymbolChanging();
        chartService.detach();
    }

    public void setChartListener(ChartListener l) {
        this.listener = l;
    }

    @Override
    public void runOnUiThread2(Runnable runnable) {
        // If the context is null, the runnable is dropped without running.
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    public void changeSymbol(String symbol) {
        this.symbolCode = symbol;
        chartService.setSymbolCode(symbol);
    }

    @Override
    public void applyApiConfig(final NDChartApiConfig config) {
        // InitChartTask is static, so everything it needs is passed in here instead of being read
        // from this view.
        InitParams params = new InitParams(getContext2(), executor, chartService, config, theme.getThemeName(), logger);
        // Uses the thread pool executor, so it can run alongside other AsyncTasks instead of
        // waiting on the serial default.
        new InitChartTask(params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fitChartVertically() {
        if (chartController != null) chartController.fitChartVertically();
    }

    @Override
    public void goToLastBar() {
        if (chartController != null) chartController.goToLastBar();
    }

    @Override
    public void hideProgress() {
        if (loaderView != null) {
            loaderView.hide();
        }
    }

    @Override
    public void showProgress() {
        if (loaderView != null) {
            loaderView.show();
        }
    }

    @Override
    public String writeChartAsXML() throws IOException {
        // Returns null when the chart has not loaded yet.
        if (chartController != null) return chartController.writeChartAsXML();
        else return null;
    }

    @Override
    public void applyChartSettings(NDChartSettings settings) {
        final NDChartAPI api = NDChartAPI.getInstance();

        // The main instrument is the current symbolCode, with the same parameters as the overlays.
        NDChartInstrument data = new NDChartInstrument(symbolCode, symbolCode, "com.belmenex.android.chart", NDChartInstrumentType.FOREX, NDChartField.LAST, 5, 5);
        final BaseChartTradingListener listener = new BaseChartTradingListener(logger) {

            @Override
            public boolean canChangeTimeScale(NDChartView ndChartView, long oldTimeScale, long newTimeScale) {
                logger.logMessage(LogLevel.DEBUG, TAG, "canChangeChartType from " + oldTimeScale + " to " + newTimeScale);
                // A time scale change clears the overlays if the chart has loaded, and the change
                // is always allowed.
                onSymbolChanging();
                return true;
            }

            @Override
            public void chartBackButtonClicked() {
                super.chartBackButtonClicked();
                if (BaseChartView.this.listener != null) {
                    BaseChartView.this.listener.chartBackButtonClicked();
                }
            }

            @Override
            public void onMainInstrumentDataRebuild() {
                logger.logMessage(LogLevel.DEBUG, TAG, "onMainInstrumentDataRebuild");
            }

            @Override
            public void onSuccessfullyLoadingChart(NDChartView ndChartView, NDChartController chartController) {
                logger.logMessage(LogLevel.DEBUG, TAG, " Trading Chart has been successfully loaded");
                // The instruments recorded before the first load are sent now; a later load keeps
                // the ones already sent.
                if (BaseChartView.this.chartController == null) {
                    // Uses the controller passed to this callback, because the field is still null
                    // here.
                    for (NDChartInstrument i : overlayInstruments) {
                        chartController.addOverlayInstrumentAsync(i);
                    }
                }
                // Assigned after the loop, so the null check above is true only on the first load.
                BaseChartView.this.chartController = chartController;
            }
        };
        // Converts dp to pixels. With density 2.75, the margin is (int) 5.5 = 5 px, the padding is
        // (int) 16.5 = 16 px and the right overscroll is 132 px.
        float dp = getContext2().getResources().getDisplayMetrics().density;
        Rect chartMargins = new Rect();
        int margin2 = (int) (2 * dp);
        chartMargins.left = margin2;
        chartMargins.top = margin2;
        chartMargins.right = margin2;
        chartMargins.bottom = margin2;

        Rect chartPadding = new Rect();
        int padding = (int) (6 * dp);
        chartPadding.left = padding;
        chartPadding.top = padding;
        chartPadding.right = padding;
        chartPadding.bottom = padding;

        NDChartView ndChartView = api.buildNewChartView(getActivity(), data, settings, listener);

        int[] toolbarIds = getToolbarIds();
        // A null or empty array leaves every toolbar button unwired.
        if (toolbarIds != null && toolbarIds.length > 0) {
            for (int id : toolbarIds) {
                View button = ndChartView.findViewById(id);
                if (button instanceof ImageView) {
                    ((ImageView) button).setColorFilter(api.getTheme().getActionBarTextColor());
                }
                if (button != null) {
                    // Clicks are debounced, and the listener is read at click time, so one set
                    // later still receives them.
                    button.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            if (BaseChartView.this.listener != null) {
                                BaseChartView.this.listener.onToolbarButtonClicked(v);
                            }
                        }
                    });
                }
            }
        }
        View toggle = ndChartView.findViewById(getToggleViewId());
        // With controlsVisible false, the toggle is GONE.
        if (isViewPresent(toggle)) {
            toggle.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        }
        View openSettings = ndChartView.findViewById(getSettingsButtonId());
        if (openSettings != null) {
            if (openSettings instanceof ImageView) {
                ((ImageView) openSettings).setColorFilter(api.getTheme().getActionBarTextColor());
            }
            // The popup drops down from the settings button that was tapped.
            openSettings.setOnClickListener((v) -> showPopup(api, v));
        }
        // Toolbar location codes: 3 places the toolbar at the bottom, 2 at the top
        NDChartToolbarLocation toolbarLocation = new NDChartToolbarLocation();
        // Any value other than BOTTOM uses the top code.
        if (toolbarPosition == ToolbarPosition.BOTTOM) {
            toolbarLocation.setToolbarLocation(3);
        } else {
            toolbarLocation.setToolbarLocation(2);
        }
        ndChartView.setToolbarPosition(toolbarLocation);

        if (shouldShowToolbar()) {
            ndChartView.showToolbar();
        } else {
            ndChartView.hideToolbar();
        }
        // Leaves 48 dp of empty space to the right of the last bar.
        ndChartView.setChartOverscrollRight(48 * dp);
        ndChartView.setChartPadding(chartPadding);
        ndChartView.setChartMargins(chartMargins);

        ndChartView.setChartTitleVisibility(NDChartTitleVisibility.MAIN_CHART_TITLE | NDChartTitleVisibility.SECONDARY_CHART_TITLE, true);
        ndChartView.setHorizontalScrollButtonVisibility(true);
        ndChartView.setVerticalFitButtonVisibility(true);
        ndChartView.showAddSlForOrder(true);
        ndChartView.showAddTpForOrder(true);
        ndChartView.showGridLines(true);

        // Removes a previous chart view, so a rebuild replaces it instead of stacking a second
        // one.
        if (getHolder().getChartContainer().getChildCount() > 0) {
            getHolder().getChartContainer().removeAllViews();
        }
        // Progress is hidden just before the new chart view is added.
        hideProgress();
        getHolder().getChartContainer().addView(ndChartView);
    }

    /**
     * IDs looked up in the built chart view; an ID that is not found is skipped.
     */
    protected abstract int[] getToolbarIds();

    /**
     * If no view has this ID, the toggle step does nothing.
     */
    protected abstract int getToggleViewId();

    protected abstract int getSettingsButtonId();

    protected abstract boolean shouldShowToolbar();

    /**
     * The settings may be null if showChartSettings has not been called.
     */
    protected abstract List<String> buildPopupItems(ChartSettings settings);

    // Initializes the chart API off the main thread, then applies the theme and loads the settings.
    private static class InitChartTask extends AsyncTask<Void, Void, NDChartAPI> {
        private final InitParams params;

        public InitChartTask(InitParams params) {
            this.params = params;
        }

        @Override
        protected NDChartAPI doInBackground(Void... voids) {
            // The same singleton that applyChartSettings and PopupAdapter later read the theme
            // from.
            NDChartAPI api = NDChartAPI.getInstance();
            try {
                // The data feed comes from the presenter; a configuration error is logged and null
                // is returned.
                api.init(params.context, params.executor, params.chartService.getDataFeed(), params.config);
                return api;
            } catch (ChartConfigurationException e) {
                params.logger.logMessage(LogLevel.ERROR, TAG, e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(NDChartAPI api) {
            // Null means init failed, so the settings are not loaded and applyChartSettings is
            // never requested from here.
            if (api == null) return;
            try {
                // Switches theme only when the configured theme's name differs from the active
                // one.
                if (!params.config.getThemes().getTheme(params.themeName).getName().equals(api.getTheme().getName())) {
                    api.changeTheme(params.themeName);
                }
                params.chartService.loadChartSettings();
            } catch (ChartConfigurationException e) {
                params.logger.logMessage(LogLevel.ERROR, TAG, e.getMessage());
            }
        }
    }

    /**
     * Immutable bundle of the inputs to InitChartTask, filled once in applyApiConfig.
     */
    private static class InitParams {
        private final Context context;
        private final NDChartApiConfig config;
        private final String themeName;
        private final ExecutorService executor;
        private final ChartPresenter chartService;
        private final Logger logger;

        public InitParams(Context context, ExecutorService executor, ChartPresenter chartService, NDChartApiConfig config, String themeName, Logger logger) {
            this.context = context;
            this.executor = executor;
            this.chartService = chartService;
            this.config = config;
            this.themeName = themeName;
            this.logger = logger;
        }
    }

}

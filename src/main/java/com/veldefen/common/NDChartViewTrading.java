/*
 * Builds the trading chart view on top of NDChartView. loadChart creates a ChartSurfaceView once,
 * then runs a ChartLoadTask on the NDChartAPI thread pool, and the task's main chart reaches the
 * surface through showChart. The inner classes are handlers that the toolbar menus, the surface
 * and the listener call back into. They read the shown chart from the surface field and do not
 * keep one of their own, so they depend on loadChart having created it. Time-scale and chart-type
 * changes first ask the listener, when one is set, and are then rebuilt on the thread pool. Study
 * changes are made under the chart's lock and followed by refresh. After loading succeeds, the
 * listener gets a LoadedChartController bound to this view.
 */
package com.veldefen.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import app.chart.ChartSurfaceView;
import app.chart.series.ChartPanel;
import app.chart.config.ChartConstants;
import app.chart.series.FibonacciIndicator;
import app.chart.study.config.TimeScaleFormatter;
import app.chart.task.ChartLoadTask;
import app.chart.task.ChartTimeScaleTask;
import app.chart.ui.ChartTypeHandler;
import app.chart.ui.ChartTypeView;
import app.chart.ui.TimeScaleHandler;
import app.chart.ui.StudyDialogListener;
import app.chart.ui.StudyMenu;
import app.chart.ui.TimeScaleMenu;
import app.chart.plot.PlotSpec;
import app.chart.studies.StudyDialog;
import app.chart.studies.StudyPlotGroup;
import app.chart.studies.StudySettingsDialog;
import app.chart.drawing.Drawing;
import app.chart.series.ChartPlotBuilder;
import app.chart.ui.OverlayComponent;
import com.veldefen.ui.chart.ToolbarChartInner;
import trading.chart.TradingCallback;
import app.chart.ui.StudyApplyTask;
import app.chart.task.EditOverlayDialog;
import app.chart.task.EditLineDialog;
import app.chart.xml.ChartContext;
import app.chart2.options.StudyOptions;
import app.chart.xml.FavoriteStudy;
import trading.chart.TradingChart;
import trading.chart.TradingChartController;

import com.veldefen.NDChartAPI;
import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The chart view of the trading chart: loads the chart on the API's thread pool into a drawing surface. */
public class NDChartViewTrading extends NDChartView {
    /**
     * Created on the first loadChart and reused by later loads. Each handler below reads the
     * current chart from it on every call, so after a reload they work on the new chart.
     */
    public ChartSurfaceView surface;
    /**
     * Stays null until init has built a toolbar, which is why showChart checks it before updating
     * the label.
     */
    public TimeScaleMenu timeScaleMenu;
    /**
     * The one Studies handler: the StudyMenu reports to it, and Toolbar.onStudySelected reuses it
     * to open a study's settings.
     */
    public Studies studies;

    public NDChartViewTrading(Context context) {
        super(context);
    }

    /** The toolbar also gets the time-scale menu and the chart-type button of the shown chart. */
    @Override
    public void init(NDChartInstrument instrument, NDChartSettings settings, NDChartListener listener) {
        // Whether a toolbar exists has to be read before super.init, because the code below relies
        // on super.init having set it. Menus are attached only when the toolbar is new, so a
        // second init does not attach a second set to the same buttons.
        boolean newToolbar = toolbar == null;
        super.init(instrument, settings, listener);
        if (newToolbar) {
            // The text view tb_timescale shows the scale. TimeScales supplies the choices and
            // receives the user's pick.
            timeScaleMenu = new TimeScaleMenu(new TimeScaleFormatter(), getContext(), (TextView) toolbar.findViewById(R.id.tb_timescale), new TimeScales(), false);
            // The chart-type view is kept in no field here. ChartTypes answers which plot class is
            // selected and applies a new type.
            new ChartTypeView(getContext(), (ImageView) toolbar.findViewById(R.id.tb_charttype), ChartConstants.CHART_TYPES, new ChartTypes(), false);
            studies = new Studies();
            new StudyMenu(getContext(), (ImageView) toolbar.findViewById(R.id.tb_studies), NDChartAPI.getInstance().getThreadPool(), null, studies, false);
        }
    }

    /** Shows a chart built for the view and names its time scale in the toolbar. */
    public void showChart(ChartPanel chart) {
        // The chart goes into the surface first, so the label below names the scale of the chart
        // that is actually shown.
        surface.setChart(chart);
        if (timeScaleMenu != null) {
            timeScaleMenu.updateLabel(chart.getTimeScale());
        }
    }

    /** The time scales of the data feed; a chosen one rebuilds the chart at that scale, if the listener allows it. */
    public class TimeScales implements TimeScaleHandler, NDChartInstrumentTimeScaleChangedListener {
        @Override
        public long[] getAvailableTimeScales() {
            return NDChartAPI.getInstance().getAvailableTimescales();
        }

        @Override
        public Integer getSelectedChartTimeScale() {
            // Null until a chart has been shown.
            return surface.getChart() == null ? null : surface.getChart().getTimeScale();
        }

        @Override
        public void onChangeTimeScale(int period) {
            ChartPanel chart = surface.getChart();
            // Nothing happens with no chart. A set listener can veto the change by getting the old
            // and new scale. For example, refusing a change from 60 to 1 leaves the chart as it
            // is. With no listener the change always goes ahead.
            if (chart == null || (listener != null && !listener.canChangeTimeScale(NDChartViewTrading.this, chart.getTimeScale(), period))) {
                return;
            }
            // The main plot's current type is handed to the task, so the rebuilt chart keeps its
            // chart type at the new scale.
            NDChartType type = chart.getSeriesController().getMainData().getPlot().getChartType();
            // This handler is passed as the task's time-scale listener, so afterChangeTimeScale
            // gets the outcome. A rebuilt chart goes through showChart, which also moves the
            // toolbar label to the new scale.
            new ChartTimeScaleTask(NDChartViewTrading.this, chart, type, chart.getTimeScale(), period, this) {
                @Override
                public void applyChart(ChartPanel change) {
                    showChart(change);
                }
            }.executeAsync(NDChartAPI.getInstance().getThreadPool());
        }

        @Override
        public void afterChangeTimeScale(NDChartView view, int timeScaleFrom, int timeScaleTo, Exception exception) {
            // A failed change is only logged; nothing else is done here.
            if (exception != null) {
                Log.e("NDChart", "Exception while changing the time scale.", exception);
            }
        }
    }

    /**
     * The studies of the shown chart: a ticked one is drawn in its pane again, an unticked one taken off
     * the chart (it stays listed); More opens the add-study dialog.
     */
    public class Studies implements StudyDialogListener {
        @Override
        public void onChartStudyClick(StudyPlotGroup study, boolean add, Map<Integer, String> names) {
            // The chart is not null-checked, so this assumes a chart is shown when the menu is
            // used.
            ChartPanel chart = surface.getChart();
            // The study manager is changed under the chart's lock. The refresh comes after the
            // lock is released.
            synchronized (chart.getLock()) {
                if (add) {
                    // A re-ticked study gets a pane only if it has none, so it can return to the
                    // pane it had.
                    chart.getStudyManager().assignPaneIfMissing(study.getIndex());
                } else {
                    // Takes the study off the chart by its index.
                    chart.getStudyManager().detachStudy(study.getIndex());
                }
            }
            chart.refresh();
        }

        @Override
        public List<ChartPanel> getAvailableCharts() {
            // Empty before any chart is loaded; otherwise just the one shown chart.
            return surface.getChart() == null ? Collections.<ChartPanel>emptyList() : Collections.singletonList(surface.getChart());
        }

        /**
         * Kept so onDismissAddStudyDialog can close it. Each open replaces it with a new dialog.
         */
        public StudyDialog addStudyDialog;

        /**
         * The add-study dialog over the chart's data; a confirmed study is loaded into the chart (its
         * own pane, or the pane chosen as its target) and drawn.
         */
        @Override
        public void onShowDialogToAddStudy() {
            // Captured once, so a confirmed study goes into this chart even if the surface has
            // shown another chart since the dialog opened.
            final ChartPanel chart = surface.getChart();
            final NDChartAPI api = NDChartAPI.getInstance();
            // The dialog gets the chart's data as a data series, the chart database and a snapshot
            // of the chart's current studies.
            addStudyDialog = new StudyDialog(getContext(), instrument.getSymbol(), chart.getChartSeries().toDataSeries(chart.getChartData()),
                    api.getApplicationChartDatabase(), new StudyOptions(false, true), true, chart.getStudyManager().buildSnapshot(),
                    api.getUserSession().getStudyLoader()) {
                @Override
                public void onStudyConfirmed(ChartLoader loader, HashMap<String, Double> values, ChartContext context, String panel, Integer outputIndex) {
                    // The missing colours are filled in before the context reaches the task, so
                    // the task sees a full set.
                    keepDatabaseColours(loader, context);
                    // Passes null where the edit path passes the study's index. outputIndex is the
                    // pane chosen in the dialog.
                    new StudyApplyTask(chart.getStudyManager(), loader.getStudy(), values, context, null, chart.getChartSeries(),
                            chart.getMarketMeta(), outputIndex) {
                        @Override
                        public void onStudyApplied(Study<?> study, HashMap<String, Double> values, ChartContext context, Boolean success) {
                            // Refreshes whether or not success is set.
                            chart.refresh();
                        }
                    }.executeAsync(api.getThreadPool());
                }
            };
            addStudyDialog.show();
        }

        /** The dialog's context colours only the plots it showed colour rows for: the rest keep the database's colours. */
        public void keepDatabaseColours(ChartLoader loader, ChartContext context) {
            // Looks up the study by code in the database and goes through each of its plot specs.
            // For example, if a study has plots K and D and the dialog set colours only for K, D
            // gets the database's colours. Colours the dialog did set are never overwritten.
            for (PlotSpec plot : NDChartAPI.getInstance().getApplicationChartDatabase().getAvailableStudy(loader.getStudy().getStudyCode()).getSpecEntries()) {
                if (context.getColorValues(plot.getSeriesName()) == null) {
                    context.putColorValues(plot.getSeriesName(), plot.getSeries());
                }
            }
        }

        /**
         * Kept in the same way as addStudyDialog and replaced on each open.
         */
        public StudySettingsDialog editStudyDialog;

        /** The settings dialog of a study on the chart; confirmed settings rebuild that study in its place. */
        @Override
        public void onShowDialogToEditStudy(final StudyPlotGroup study) {
            final ChartPanel chart = surface.getChart();
            final NDChartAPI api = NDChartAPI.getInstance();
            // Opens with the study's current properties and input parameters, so the dialog starts
            // from the values on the chart.
            editStudyDialog = new StudySettingsDialog(getContext(), instrument.getSymbol(), chart.getChartSeries().toDataSeries(chart.getChartData()),
                    api.getApplicationChartDatabase(), study, new StudyOptions(false, true), study.getStudy().getProperties(),
                    study.getStudy().getSettings().getInputParameters(), chart.getStudyManager().buildSnapshot(), api.getUserSession().getStudyLoader()) {
                @Override
                public void createSeries(int index, ChartLoader loader, HashMap<String, Double> values, ChartContext context, String name, Integer position) {
                    keepDatabaseColours(loader, context);
                    // The study's existing index is passed, which is where the rebuilt study is
                    // put back.
                    new StudyApplyTask(chart.getStudyManager(), loader.getStudy(), values, context, index, chart.getChartSeries(),
                            chart.getMarketMeta(), position) {
                        @Override
                        public void onStudyApplied(Study<?> study, HashMap<String, Double> values, ChartContext context, Boolean success) {
                            chart.refresh();
                        }
                    }.executeAsync(api.getThreadPool());
                }
            };
            // The view's listener is handed on to the dialog and may be null.
            editStudyDialog.setListener(listener);
            editStudyDialog.show();
        }

        @Override
        public void onRecentStudyClick(FavoriteStudy study, boolean add, Map<Integer, String> names) {
            // the menu is given no recent studies, so it offers none
        }

        @Override
        public void onDismissAddStudyDialog() {
            // Null until the add dialog has been opened once.
            if (addStudyDialog != null) {
                addStudyDialog.dismiss();
            }
        }
    }

    /**
     * The toolbar's side of what is selected on the chart: a study tapped on the chart opens its
     * settings; drawings and plots are drawn again as they are selected, changed or removed.
     */
    public class Toolbar implements TradingCallback {
        public ToolbarChartInner.ToolbarCallback callback;

        @Override
        public boolean canHandleChart(Drawing source) {
            // Every drawing is accepted.
            return true;
        }

        @Override
        public void refresh() {
            surface.redraw();
        }

        @Override
        public void setToolbarEnabled(boolean enabled) {
            // Null until init has built a toolbar.
            if (toolbar != null) {
                toolbar.setEnabled(enabled);
            }
        }

        @Override
        public void onHide() {
            hideToolbar();
        }

        @Override
        public void onShow() {
            showToolbar();
        }

        /** A drawing tapped on the chart opens its edit dialog (type, colour, copy, removal); a cleared selection opens none. */
        @Override
        public void onChartSelected(Drawing source) {
            // The redraw comes first so the new selection or its clearing is drawn. The dialog
            // opens only for a real drawing, and its flag says whether the drawing is a
            // FibonacciTool. The cast below means the context must be a FragmentActivity.
            surface.redraw();
            if (source != null) {
                new EditLineDialog(getContext(), surface.getChart(), source, source instanceof app.chart.drawing.FibonacciTool)
                        .show(((androidx.fragment.app.FragmentActivity) getContext()).getSupportFragmentManager(), "EditLineDialog");
            }
        }

        @Override
        public void onStudySelected(StudyPlotGroup study) {
            // Opening the settings goes through Studies, so it uses the same dialog and rebuild
            // path as the study menu.
            studies.onShowDialogToEditStudy(study);
        }

        /** A compared symbol's line tapped on the chart opens its edit dialog (type, colour, removal). */
        @Override
        public void onPlotSelected(ChartPlotBuilder plot) {
            // This has no null check, unlike onChartSelected, so a plot is always expected here.
            surface.redraw();
            new EditOverlayDialog(getContext(), surface.getChart(), plot, false)
                    .show(((androidx.fragment.app.FragmentActivity) getContext()).getSupportFragmentManager(), "EditOverlayDialog");
        }

        @Override
        public void onChartChanged(Drawing source, Drawing target, int changeType) {
            surface.redraw();
        }

        @Override
        public void onChartRemoved(Drawing presentation) {
            surface.redraw();
        }

        @Override
        public Set<OverlayComponent> getStudyViews() {
            // No study views are offered.
            return Collections.emptySet();
        }

        @Override
        public void setListener(ToolbarChartInner.ToolbarCallback callback) {
            this.callback = callback;
        }

        /** An edit of an order or position line ends: the line is let go and the chart drawn again. */
        @Override
        public void confirmEdit() {
            // Confirming and cancelling both end in finishEdit, so here they behave the same.
            finishEdit();
        }

        @Override
        public void finishEdit() {
            // The selection is cleared before the redraw, so the line is drawn without its edit
            // state.
            surface.getChart().getItemEditor().clearSelection();
            surface.redraw();
        }

        @Override
        public void cancelEdit() {
            finishEdit();
        }
    }

    /** The main series' chart type; a chosen one replaces its plot, if the listener allows it. */
    public class ChartTypes implements ChartTypeHandler {
        @Override
        public Class<?> getSelectedChartPlotClass() {
            ChartPanel chart = surface.getChart();
            // Null when no chart is shown or the main series has no plot yet.
            return chart == null || chart.getSeriesController().getMainData().getPlot() == null ? null
                    : chart.getSeriesController().getMainData().getPlot().getClass();
        }

        @Override
        public void onChangeInstrumentChartType(NDChartType type, ChartTypeCallback callback) {
            ChartPanel chart = surface.getChart();
            // Unlike the time-scale path, a missing chart is checked before anything else. With no
            // listener the new type always goes ahead.
            if (chart == null) {
                return;
            }
            FibonacciIndicator main = chart.getSeriesController().getMainData();
            if (listener == null || listener.canChangeChartType(NDChartViewTrading.this, main.getPlot().getChartType(), type)) {
                // The main series builds its new plot on the thread pool and reports back through
                // callback.
                main.buildPlot(type, chart, NDChartAPI.getInstance().getThreadPool(), chart, callback);
            }
        }
    }

    @Override
    public void loadChart() {
        final NDChartAPI api = NDChartAPI.getInstance();
        // Only the first load creates the surface. Index 0 makes it the first child, drawn under
        // the view's other children.
        if (surface == null) {
            surface = new ChartSurfaceView(getContext(), listener);
            // The Toolbar handler gets selections, edits and show/hide requests from the surface.
            surface.setModel(new Toolbar());
            addView(surface, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The task is handed the view's current title, padding, margin and overscroll settings.
        new ChartLoadTask(api, instrument, settings, surface, listener, titleVisibility, chartPadding, chartMargins, chartOverscrollRight) {
            @Override
            public void onSetMainChart(ChartPanel chart) {
                // The loaded main chart is shown and names its time scale in the toolbar.
                showChart(chart);
            }

            @Override
            public void onFinishLoading(Exception exception) {
                // With no listener the outcome is not reported anywhere.
                if (listener == null) {
                    return;
                }
                if (exception != null) {
                    // Any exception counts as a failed load.
                    listener.onFailedLoadingChart(NDChartViewTrading.this);
                } else {
                    // The view is built by NDChartAPI.buildNewChartView from an activity.
                    listener.onSuccessfullyLoadingChart(NDChartViewTrading.this, new LoadedChartController((Activity) getContext()));
                }
            }
        }.executeAsync(api.getThreadPool());
    }

    /** The controller handed to the listener once the chart has loaded: it works on the chart the surface shows. */
    public class LoadedChartController extends TradingChartController {
        /**
         * Bound to the outer view, whose surface supplies the chart on every call.
         */
        public LoadedChartController(Activity activity) {
            super(activity, NDChartViewTrading.this);
        }

        @Override
        public TradingChart getMainChartTotalTrader() {
            // The shown chart must be a TradingChart, or this cast throws ClassCastException.
            return (TradingChart) surface.getChart();
        }

        @Override
        public ChartPanel getMainChart() {
            // Read again on each call, so the controller follows reloads.
            return surface.getChart();
        }

        /** Compared instruments are drawn as lines. */
        @Override
        public void addOverlayInstrumentAsync(NDChartInstrument instrument) {
            NDChartAPI api = NDChartAPI.getInstance();
            // The database's LINE_CHART entry is the plot type used for each compared instrument.
            // The series controller does the work on the thread pool.
            getMainChart().getSeriesController().addSeries(instrument,
                    api.getApplicationChartDatabase().getAvailableChartByType(NDChartType.LINE_CHART), api.getThreadPool());
        }

        @Override
        public void removeOverlayInstrumentAsync(final NDChartInstrument instrument) {
            // Removal runs on the thread pool. A MarketDataException is logged there and never
            // reaches the caller.
            NDChartAPI.getInstance().getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        getMainChart().getSeriesController().removeSeriesByKeys(instrument.getProvider(), instrument.getSymbol(), null);
                    } catch (MarketDataException e) {
                        Log.e("NDChart", "Exception while removing an overlay instrument.", e);
                    }
                }
            });
        }

        @Override
        public void fitChartVertically() {
            ChartPanel chart = getMainChart();
            // Autoscale is switched on under the lock, and the redraw happens after the lock is
            // released.
            synchronized (chart.getLock()) {
                chart.enableAutoScale();
            }
            chart.refresh();
        }

        @Override
        public void goToLastBar() {
            ChartPanel chart = getMainChart();
            synchronized (chart.getLock()) {
                // dataLimits is cleared before scrolling to the newest bars, all in one locked
                // step.
                chart.getChart().dataLimits = null;
                chart.showNewestBars(false);
            }
            chart.refresh();
        }

        @Override
        public String writeChartAsXML() throws IOException {
            ChartPanel chart = getMainChart();
            // Studies and drawings are exported under the chart's lock, so they cannot change
            // while the XML is written. The string is returned from inside the lock.
            synchronized (chart.getLock()) {
                return chart.getStudyManager().exportChart(chart.getPaneDrawings());
            }
        }
    }
}

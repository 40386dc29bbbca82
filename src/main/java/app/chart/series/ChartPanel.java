package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.ChartHost;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.drawing.Drawing;
import app.chart.drawing.SeriesCursor;
import app.chart.format.NumberFormatter;
import app.chart.key.ChartKey;
import app.chart.output.StudyManager;
import app.chart.render.AbstractChartRenderer;
import app.chart.render.CompositeRenderer;
import app.chart.series2.ChartSeries;
import app.chart.series2.PlotBase;
import app.chart.series2.VolumeSeries;
import app.chart.studies.StudyPlotGroup;
import app.chart.ui.ChartToolbarListener;
import app.chart.xml.ChartIndicator;
import app.chart2.ChartApi;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartTheme;
import com.veldefen.common.NDChartTitleVisibility;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One chart: the main series, the overlay instruments and the studies as child renderers drawn
 * into one layout, with the theme every chart view reads its colours from. It opens the main data
 * on construction, hands its plots' and studies' renderers to the layout, and keeps the visible
 * bar range on the newest bars as data arrives.
 */
public class ChartPanel extends CompositeRenderer implements ChartDataLoader, MarketDataSource,
        app.chart.series.ChartHost, TimeScaleProvider, PlotUpdateListener {

    /** The theme in use, set by the API when it picks its theme. */
    public static NDChartTheme theme = new NDChartTheme("default");

    public final ChartApi api;
    public final ChartHost host;
    public final NDChartListener chartListener;
    public final int timeScale;
    /** Bars loaded and shown at first (the chart XML's "period"). */
    public final int period;
    public final IdGenerator idGenerator = new IdGenerator();
    public final ChartSeriesController seriesController;
    public final StudyManager studyManager;
    /** Set when the user changed the layout (rows moved or resized) since the chart was loaded. */
    public boolean dirty;

    public ChartPanel(CheckThread checkThread, ChartLayout layout, NDChartListener listener, ChartApi api,
                      NDChartInstrument instrument, int timeScale, ChartHost host, int period,
                      ChartIndicator mainIndicator) throws MarketDataException {
        super(new ChartContext(), layout);
        seriesStore = new SeriesCursor(this);
        this.api = api;
        this.host = host;
        this.chartListener = listener;
        this.timeScale = timeScale;
        this.period = period;
        this.seriesController = new ChartSeriesController(this, api.getUserSession(), instrument, period, this,
                getLock(), idGenerator) {
        };
        this.studyManager = new StudyManager(this, this, api.getApplicationChartDatabase(), idGenerator);
        seriesController.initializeMain(checkThread, mainIndicator);
    }

    /** The volume band (of a layout holding VOL, or of a chart rebuilt from one that showed it), in the database's bar style. */
    public void finishLoading() {
        seriesController.createOverlay(api.getApplicationChartDatabase().getDefaultBarPlotParameters());
    }

    public static NDChartTheme getInstance() {
        return theme;
    }

    public static NDChartTheme getTheme() {
        return theme;
    }

    public static NDChartTheme getDefaultTheme() {
        return theme;
    }

    public static void setTheme(NDChartTheme newTheme) {
        theme = newTheme;
    }

    /**
     * The layout of a new chart: margins around the plot, the rows inside them and above the x
     * axis' labels (the legend strip under the plot) less the padding, the theme's colours (its
     * background fills the margins and the chart area), which titles show and how far (pixels) the
     * view may scroll past the newest bar.
     */
    public static ChartLayout createChartConfig(ChartLayout base, int period, NDChartTheme theme,
                                                NDChartTitleVisibility titles, Rect margins, Rect paddings,
                                                float overscrollRight) {
        ChartLayout layout = base != null ? base : new ChartLayout();
        if (margins != null) {
            layout.margins = new int[] { margins.top, margins.left, margins.bottom, margins.right };
        }
        if (theme != null) {
            layout.marginsColor = theme.getBackgroundColor();
            layout.backgroundColor = theme.getBackgroundColor();
            layout.filled = true;
            layout.textColor = theme.getNormalFontColor();
            layout.xLabelsColor = theme.getTimeFontColor();
            layout.highlightColor = theme.getColorSelectedState();
        }
        layout.titleVisibility = titles;
        layout.showLegend = titles != null && titles.isVisible(NDChartTitleVisibility.MAIN_CHART_TITLE);
        Rect padding = paddings != null ? paddings : new Rect();
        int[] m = layout.margins;
        layout.insets = new int[] { m[0] + padding.top, m[1] + padding.left,
                m[2] + (layout.showLegend ? layout.legendHeight : 0) + padding.bottom, m[3] + padding.right };
        layout.overscroll = overscrollRight;
        layout.xAxisMax = Math.max(1, period);
        return layout;
    }

    // --- drawing -------------------------------------------------------------------------------

    /**
     * Each user drawing is drawn as a segment, then handed to drawSeriesItem for what the chart
     * draws around it (a trading chart: the limit and stop lines of orders and positions).
     */
    @Override
    public void drawSegment(Canvas canvas, Paint paint, TextPaint textPaint, Drawing drawing, int numberUniqueLines,
                            float[] xyStart, float[] xyEnd, int layer, int rootRow, int left, int right, int hTop,
                            int bottom, float xOffset) {
        super.drawSegment(canvas, paint, textPaint, drawing, numberUniqueLines, xyStart, xyEnd, layer, rootRow, left,
                right, hTop, bottom, xOffset);
        drawSeriesItem(canvas, paint, textPaint, drawing, numberUniqueLines, xyStart, xyEnd, layer, rootRow, left,
                right, hTop, bottom, xOffset, null, 0);
    }

    /**
     * Draws what goes with a user drawing beyond its segment: nothing on a plain chart. The screen
     * points are its start and end; leftIndex is its row and rightIndex the row's axis. Returns
     * whether the labels need new ticks.
     */
    public boolean drawSeriesItem(Canvas canvas, Paint paint, TextPaint textPaint, Drawing drawing, int seriesIndex,
                                  float[] screenX, float[] screenY, int leftIndex, int rightIndex, int bar,
                                  int startIndex, int endIndex, int fontSize, float zoomRatio,
                                  ArrayList<String[]> labels, double widthPerPair) {
        return false;
    }

    /**
     * Price-level drawings (level lines, orders, positions: isVertical) get their label on the
     * axis of their row, as the series' last values do.
     */
    @Override
    public void drawValueLabels(int yAxis, Canvas canvas, Paint paint, int left, int right, int width, float xOffset) {
        for (Map.Entry<Integer, ArrayList<Drawing>> row : getItemEditor().itemsByLayer.entrySet()) {
            if (chart.getPrimaryYAxis(row.getKey()) != yAxis) {
                continue;
            }
            for (Drawing drawing : new ArrayList<>(row.getValue())) {
                if (drawing.isVisible() && drawing.isVertical()) {
                    double price = drawing.startPoint.y;
                    float y = chart.toScreenPoint(new double[] { drawing.startPoint.x, price }, yAxis, row.getKey())[1];
                    chart.putValueLabel(y, formatLabel(drawing, 0, price), yAxis);
                    chart.putValueLabelColor(y, drawing.getColor(), yAxis);
                }
            }
        }
        super.drawValueLabels(yAxis, canvas, paint, left, right, width, xOffset);
    }

    /** An x axis label: the time of the bar at that position, its date on a chart of daily or longer bars. */
    @Override
    public String formatNumber(double bar) {
        java.text.DateFormat format = new java.text.SimpleDateFormat(timeScale >= 86400 ? "dd.MM.yyyy" : "dd.MM HH:mm", java.util.Locale.US);
        return format.format(new java.util.Date((long) getChartSeries().getBaseSeries().getValueAt((int) bar)));
    }

    /** The label of a drawing at a price. */
    public String formatLabel(Drawing drawing, int padding, double price) {
        return NumberFormatter.format(price);
    }

    public void refresh() {
        if (host != null) {
            host.redraw();
        }
    }

    public Object getLock() {
        return host != null ? host.getLock() : this;
    }

    public ChartHost getHost() {
        return host;
    }

    public ChartApi getChartApi() {
        return api;
    }

    public NDChartListener getChartListener() {
        return chartListener;
    }

    public NDChartListener getListener() {
        return chartListener;
    }

    public ChartToolbarListener getToolbarListener() {
        return host != null ? host.getModel() : null;
    }

    /** The drawings' editor asks the renderer for the toolbar listener: it is the chart host's. */
    @Override
    public ChartToolbarListener getLegendRenderer() {
        return getToolbarListener();
    }

    public ChartSeriesController getSeriesController() {
        return seriesController;
    }

    public StudyManager getStudyManager() {
        return studyManager;
    }

    public SeriesCursor getItemEditor() {
        return (SeriesCursor) getSeriesStore();
    }

    public int getPeriod() {
        return period;
    }

    @Override
    public int getTimeScale() {
        return timeScale;
    }

    public ChartSeries getChartSeries() {
        return seriesController.getCurrentData();
    }

    public ChartData getChartData() {
        return seriesController.getMainData().getMarket();
    }

    public ChartKey getSymbolInfo() {
        return seriesController.getMainData().getDataKey();
    }

    public VolumeSeries getVolume() {
        return seriesController.getOverlay();
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** Every row's y range follows its data again. */
    public void enableAutoScale() {
        for (Integer row : getLayout().getRowIds()) {
            chart.setEnabledAt(row, true);
        }
        for (Integer axis : chart.getYAxes()) {
            chart.setEnabledAt(axis, true);
        }
    }

    /** The user drawings per row, as loaded from the chart XML, placed on the bars of their saved times. */
    public void setLines(Map<Integer, ArrayList<Drawing>> linesPerRow) {
        SeriesCursor editor = getItemEditor();
        for (Map.Entry<Integer, ArrayList<Drawing>> entry : linesPerRow.entrySet()) {
            editor.addItems(entry.getKey(), entry.getValue());
        }
        editor.processEvents(timeScale);
        refresh();
    }

    public void setPaneDrawings(Map<Integer, ArrayList<Drawing>> drawings) {
        setLines(drawings);
    }

    public Map<Integer, ArrayList<Drawing>> getPaneDrawings() {
        return new HashMap<>(getItemEditor().itemsByLayer);
    }

    /** Whether a touch at (x, y) hits a drawing beyond its line (a Fibonacci tool's levels); start and end are its screen points. */
    public boolean isHitAt(Drawing item, int layer, float radius, float x, float y, float[] start, float[] end) {
        return new FibonacciRenderer(this).hitTest(item, layer, radius, x, y, start, end);
    }

    /** Marks the renderers of a study selected (highlighted) or not. */
    public void setStudyVisible(Integer studyId, boolean selected) {
        StudyPlotGroup study = studyManager.getStudy(studyId);
        if (study != null) {
            for (PlotBase plot : study.getPlots()) {
                if (plot.getSeries() != null) {
                    plot.getSeries().setSelected(selected);
                }
            }
        }
        refresh();
    }

    /**
     * Keeps the visible range on the newest bars: the first call with bars shows the last period
     * bars, and later ones follow a new bar while the newest one is in view.
     */
    public void showNewestBars(boolean increased) {
        int count = seriesController.getCount();
        if (count == 0) {
            return;
        }
        double last = Math.max(0, count - 1);
        double newest = chart.dataLimits == null ? -1 : chart.dataLimits[1];
        chart.dataLimits = new double[] { 0, last, 0, 0 };
        if (newest < 0) {
            chart.setOffsetY(last + chart.margin);
            chart.setOffsetX(Math.max(0, last + chart.margin - period));
        } else if (increased && chart.getEndValue() >= newest) {
            double shift = last - newest;
            chart.setOffsetX(chart.getStartValue() + shift);
            chart.setOffsetY(chart.getEndValue() + shift);
        }
    }

    // --- ChartDataLoader -----------------------------------------------------------------------

    @Override
    public StudyPlotGroup findData(ChartLoader loader) {
        return studyManager.findStudyByData(loader);
    }

    @Override
    public List<StudyPlotGroup> getDataList() {
        return new ArrayList<>(studyManager.getAllStudies());
    }

    /**
     * The main data was rebuilt: the studies on it are loaded again (their loaders report to the
     * series controller), the drawings are placed on the bars and the view goes back to the newest bars.
     */
    @Override
    public void reset() {
        for (StudyPlotGroup study : getDataList()) {
            seriesController.onLoaderUpdated(study.getStudy2());
        }
        synchronized (getLock()) {
            chart.dataLimits = null;
            getItemEditor().processEvents(timeScale);
            showNewestBars(false);
        }
        if (host != null) {
            host.notifyDataRebuilt();
        }
        refresh();
    }

    /** Takes the renderers of a plot or study (by their level) off the chart. */
    @Override
    public void reloadData(int level) {
        synchronized (getLock()) {
            relayoutChildren(level);
        }
        refresh();
    }

    @Override
    public void load() {
        refresh();
    }

    @Override
    public void attachRenderer(AbstractChartRenderer renderer) {
        synchronized (getLock()) {
            addChild(renderer);
            if (children.size() == 1) {
                showNewestBars(false);
            }
        }
        refresh();
    }

    @Override
    public void unload() {
        refresh();
    }

    /** The chart's data was closed: its studies are closed too. */
    @Override
    public void update(CheckThread thread) throws MarketDataException {
        studyManager.recalculateStudies(thread);
    }

    @Override
    public void setActive(boolean increased, ChartData market) {
        showNewestBars(increased);
        refresh();
    }

    // --- MarketDataSource / ChartHost ----------------------------------------------------------

    @Override
    public ChartData getMarket() {
        return seriesController.getMainData().getMarket();
    }

    @Override
    public MarketMeta getMarketMeta() {
        return api.getUserSession().getDispatcher();
    }

    @Override
    public MarketSession getMarketSession() {
        return seriesController;
    }

    @Override
    public IdGenerator getDataSeries() {
        return idGenerator;
    }

    /** Draws a study's plots on the chart, under the study's id as their level. */
    @Override
    public void setStudies(int index, Collection<PlotBase> plots) {
        synchronized (getLock()) {
            for (PlotBase plot : plots) {
                AbstractChartRenderer renderer = plot.getSeries();
                renderer.setLevel(index);
                addChild(renderer);
            }
        }
        refresh();
    }

    @Override
    public void dispose() {
        refresh();
    }

    @Override
    public StudyManager getChartConfig() {
        return studyManager;
    }

    @Override
    public ApplicationChartDatabase getApplicationChartDatabase() {
        return api.getApplicationChartDatabase();
    }

    /** A plot switched its series (chart type): its renderer takes the old one's place. */
    @Override
    public void onPlotReplaced(AbstractChartPlot plot, ChartSeries previous) {
        synchronized (getLock()) {
            AbstractChartRenderer next = plot.getPlot().getSeries();
            next.setLevel(previous.getSeries().getLevel());
            replaceChild(previous.getSeries(), next);
        }
        refresh();
    }

    /**
     * The range a gesture asks for, in the chart's own x values: the panel's x values are bar
     * positions already, so the range is taken as it is.
     */
    public double[] toChartCoords(double start, double end) {
        return new double[] { start, end };
    }
}

/*
 * Keeps the chart's main instrument data (mainData), a list of overlay builders and at most one
 * volume overlay, and routes feed and loader callbacks to them. Each callback decides whether its
 * event belongs to the main data or to one builder, through isFullUpdate, isApplicable or the find
 * methods. It then recomputes that plot's values under the shared lock and notifies the host
 * through unload, setActive or reset. The builder list is guarded by its own monitor, which is
 * separate from the lock used for plot calculation. The bar limit never exceeds 1000 and is passed
 * to the main data and to every builder.
 */
package app.chart.series;

import app.chart.feed.ChartService;
import app.chart.render.AbstractChartRenderer;
import app.chart.series2.ChartSeries;
import app.chart.series2.VolumeSeries;
import app.chart.studies.StudyPlotGroup;
import app.chart.ui.AddOverlayInstrumentTask;
import app.chart.xml.ChartIndicator;
import app.chart2.plotparams.BarPlotParams;
import app.chart2.util.IdGenerator;
import app.chart.ChartSurfaceView.ValueHolder;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.LoaderRegistry;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.impl.EmptySeries;
import com.veldefen.atas.framework.markets.series.impl.LinkedSeries;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import app.chart.key.ChartKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The chart's series: the main plot and the overlay instruments. It is also the session the chart's
 * plots and studies are opened in (their loader events come back here).
 */
public abstract class ChartSeriesController extends MarketSession implements ChartDataListener, LoaderRegistry.FullChartListener {

    /**
     * Shared with the caller. Every plot recalculation in this class runs inside it, together with
     * the host.unload or host.setActive call that follows.
     */
    public final Object lock;
    /**
     * Guarded by synchronizing on the list itself, not on lock. getSeriesList hands out copies so
     * callers can iterate without holding the monitor.
     */
    public final List<ChartPlotBuilder> seriesList;
    public final ChartDataLoader host;
    public final ValueHolder<VolumeSeries> overlayHolder;
    public final IdGenerator idGenerator;
    public final TimeScaleProvider settings;
    public final FibonacciIndicator mainData;
    /**
     * Bar count requested from the feed. The constructor and increaseLimit keep it at 1000 or
     * below.
     */
    public int barLimit;


    public ChartSeriesController(ChartDataLoader host,
                                 ChartService feed,
                                 NDChartInstrument instrument,
                                 int barLimit,
                                 TimeScaleProvider settings,
                                 Object lock,
                                 IdGenerator idGenerator) {

        // Any value below 1000 is kept as given and anything larger is clamped. For example, 1500
        // becomes 1000 and 300 stays 300.
        if (barLimit < 1000) {
            this.barLimit = barLimit;
        } else {
            this.barLimit = 1000;
        }

        this.host = host;
        this.lock = lock;
        this.idGenerator = idGenerator;
        this.settings = settings;
        this.seriesList = new ArrayList<>();
        this.overlayHolder = new ValueHolder<>(null);
        // Passes this controller to the main data, so the main instrument's events arrive at the
        // listener methods below.
        this.mainData = new FibonacciIndicator(instrument, settings, 0, feed, this);

    }


    public void clearSeries() {
        ChartPlotBuilder[] builders;


        // Takes a snapshot and empties the list under the monitor. The reload and close calls then
        // run without holding it.
        synchronized (seriesList) {
            builders = new ChartPlotBuilder[seriesList.size()];
            for (int i = 0; i < seriesList.size(); i++) {
                builders[i] = seriesList.get(i);
            }
            seriesList.clear();
        }

        // Each builder's index is reloaded on the host before its market data is closed. A
        // MarketDataException from one builder is printed and the loop goes on with the rest.
        for (int i = 0; i < builders.length; i++) {
            try {
                ChartPlotBuilder b = builders[i];
                host.reloadData(b.index);
                b.closeMarketData();
            } catch (MarketDataException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasOverlay() {
        VolumeSeries vs = overlayHolder.get();
        return vs != null;
    }

    /**
     * Compares by identity and removes only the first match. Returns false when the builder was
     * not in the list.
     */
    public final boolean removeSeries(ChartPlotBuilder series) {
        synchronized (seriesList) {
            for (int i = 0; i < seriesList.size(); i++) {
                if (seriesList.get(i) == series) {
                    seriesList.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Nothing happens when the holder yields no overlay. Otherwise the host reloads using the
     * overlay's period.
     */
    public void refreshOverlay() {
        VolumeSeries series = overlayHolder.take();
        if (series != null) {
            host.reloadData(series.getPeriod());
        }
    }

    @Override
    public final void onLoaderUpdated(ChartLoader event) {
        // All three branches below depend on the main plot, so no loader event is handled until it
        // exists.
        ChartSeries dataSeries = getCurrentData();
        if (dataSeries == null) {
            return;
        }

        // Three routes: an event for the main plot recalculates it with no base series; an event
        // for a builder recalculates that overlay; any other event goes to a study group the host
        // finds. Each route ends with host.unload inside the lock.
        if (dataSeries.isApplicable(event)) {
            Map<String, Series> resultMap = dataSeries.getOutputs();
            Map<String, Series> inputMap = dataSeries.getInputs();
            synchronized (lock) {
                dataSeries.calculate(null, inputMap, resultMap);
                host.unload();
            }
        } else {
            ChartPlotBuilder b = findSeriesForRequest(event);
            if (b == null) {
                StudyPlotGroup group = host.findData(event);
                if (group != null) {
                    ChartLoader loader = group.getStudy2();
                    // The study's data copies and timestamp count are read before entering the
                    // lock, so only the update itself holds it.
                    Map<String, Series> sm = loader.getStudy().getDataCopy();
                    Map<String, Series> data = loader.getStudy().getChartData().getDataCopy();
                    int ts = loader.getStudy().getTimeStamps().size();
                    synchronized (lock) {
                        group.updateData(ts, data, sm);
                        host.unload();
                    }
                }
            } else {
                ChartSeries plot = b.getPlot();
                if (plot != null) {


                    Map<String, Series> resultMap = plot.getOutputs();
                    Map<String, Series> inputMap = plot.getInputs();
                    synchronized (lock) {
                        // The overlay is computed against the main plot's cached base series,
                        // which aligns its values to the main time axis.
                        plot.calculate(dataSeries.getBaseSeries().getCachedSeries(), inputMap, resultMap);
                        host.unload();
                    }
                }
            }
        }
    }

    @Override
    public final void afterChartDataIncreased(ChartInterest interest) {
        applyChartData(true, interest);
    }

    @Override
    public final void afterChartDataUpdated(ChartInterest interest) {
        applyChartData(false, interest);
    }

    /**
     * Gap is the number of bars from the left visible edge to the end of the main data. With 500
     * bars, left at 150 and a limit of 300, the gap of 350 exceeds the limit and 200 more bars are
     * requested.
     */
    public void checkExtend(double left, double right) {
        double cp = mainData.getPlotStyle().size();
        double gap = cp - left;
        if (gap > barLimit) {
            increaseLimit(200);
        }
    }

    @Override
    public final void onLoaderStarted(ChartLoader loader) {
    }

    @Override
    public final void beforeChartDataIncreased(ChartInterest interest) {
        // Ignore
    }

    @Override
    public final void onBadSymbol(ChartLoader badSymbol) {
        // Ignore
    }

    @Override
    public final void onInstrumentInfo(ChartLoader instrumentInfoRequest) {
        // Ignore
    }

    @Override
    public final void onChartDataNotAvailable(ChartInterest chartInterest) {
        // Ignore
    }

    public ChartSeries getCurrentData() {
        return mainData.getPlot();
    }

    public VolumeSeries getOverlay() {
        return overlayHolder.get();
    }

    public ChartPlotBuilder findSeriesById(final AbstractChartRenderer r) {
        synchronized (seriesList) {
            for (int i = 0; i < seriesList.size(); i++) {
                ChartPlotBuilder b = seriesList.get(i);
                if (b.getPlot().getSeries() == r) {
                    return b;
                }
            }
        }
        return null;
    }

    public final ChartPlotBuilder findSeriesForEvent(ChartInterest interest) {
        synchronized (seriesList) {
            for (int i = 0; i < seriesList.size(); i++) {
                ChartPlotBuilder b = seriesList.get(i);
                if (b.isCurrentMarketData(interest)) {
                    return b;
                }
            }
        }
        return null;
    }

    public final ChartPlotBuilder findSeriesForRequest(ChartLoader req) {
        synchronized (seriesList) {
            for (int i = 0; i < seriesList.size(); i++) {
                ChartPlotBuilder b = seriesList.get(i);
                if (b.containsData(req)) {
                    return b;
                }
            }
        }
        return null;
    }

    public FibonacciIndicator getMainData() {
        return mainData;
    }


    public NDChartInstrument getInstrument() {
        return mainData.getInstrument();
    }

    public Object getLock() {
        return lock;
    }

    /**
     * Returns a new copy when there are builders. When there are none it returns
     * Collections.emptyList(), which cannot be added to.
     */
    public List<ChartPlotBuilder> getSeriesList() {
        synchronized (seriesList) {
            if (seriesList.size() > 0) {
                return new ArrayList<>(seriesList);
            }
        }
        return Collections.emptyList();
    }

    /**
     * A null interval returns every builder. Otherwise a builder is kept only when its plot's
     * layer equals the interval. Any exception is printed and whatever was collected so far is
     * returned.
     */
    public List<ChartPlotBuilder> getSeriesByInterval(Integer interval) {
        List<ChartPlotBuilder> result = new ArrayList<>();
        if (interval == null) {
            result.addAll(getSeriesList());
        } else {
            try {
                for (ChartPlotBuilder p : getSeriesList()) {
                    ChartSeries plot = p.getPlot();
                    if (plot.getSettings().getLayer() == interval) {
                        result.add(p);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public ChartDataListener asSeriesHost() {
        return this;
    }

    /**
     * Requests barLimit bars for the main data first, then for each builder. host.load runs in the
     * finally block even when a request throws; the exception still propagates and any later
     * builders are skipped.
     */
    public final void reload() throws MarketDataException {
        try {
            mainData.ensureMarketData(barLimit);
            synchronized (seriesList) {
                for (int i = 0; i < seriesList.size(); i++) {
                    seriesList.get(i).ensureMarketData(barLimit);
                }
            }
        } finally {
            host.load();
        }
    }

    /**
     * When the interest belongs to the main data, the main inputs are refilled and the overlay is
     * resized to the main bar count, both under the lock. Each builder is then refilled on the new
     * main time axis, and host.reset() runs outside the lock. For any other interest, only the
     * matching builder is refilled, aligned to the main time axis.
     */
    @Override
    public void onChartDataRebuild(ChartInterest chartInterest) {

        ChartSeries dataSeries = getCurrentData();
        if (dataSeries == null) {
            return;
        }


        // The main data was rebuilt, so every overlay must be re-aligned to its new time axis, not
        // just one builder.
        if (isFullUpdate(chartInterest)) {

            Map<String, Series> series = mainData.getMarketDataMap();

            VolumeSeries os = getOverlay();
            synchronized (lock) {
                dataSeries.fillInputs(null, series);
                if (os != null) {
                    // The overlay is resized to the main base series' length so both hold the same
                    // number of bars.
                    os.update(dataSeries.getBaseSeries().size(), series);
                }
                host.unload();
            }
            for (ChartPlotBuilder builder : getSeriesList()) {
                fillOnMainAxis(builder, dataSeries);
            }
            host.reset();
        } else {
            ChartPlotBuilder builder = findSeriesForEvent(chartInterest);
            if (builder != null) {
                fillOnMainAxis(builder, dataSeries);
            }
        }
    }

    /**
     * Refills a builder's inputs on the main plot's cached base series under the lock, then
     * unloads the host. Builders whose plot is still null are skipped.
     */
    private void fillOnMainAxis(ChartPlotBuilder builder, ChartSeries dataSeries) {
        ChartSeries plot = builder.getPlot();
        if (plot != null) {
            Map<String, Series> seriesMap = builder.getMarketDataMap();
            synchronized (lock) {
                plot.fillInputs(dataSeries.getBaseSeries().getCachedSeries(),
                        seriesMap);
                host.unload();
            }
        }
    }

    /**
     * Does nothing once the main data already holds 1000 bars. Otherwise the limit grows by i and
     * is capped. For example, 900 plus 200 gives 1100, which is capped to 1000 and then set as the
     * period on the main data and every builder.
     */
    public void increaseLimit(int i) {
        if (mainData.getPlotStyle().size() >= 1000) {
            return;
        }
        barLimit = barLimit + i;

        barLimit = Math.min(barLimit, 1000);

        mainData.setPeriod(barLimit);

        synchronized (seriesList) {
            for (int k = 0; k < seriesList.size(); k++) {
                seriesList.get(k).setPeriod(barLimit);
            }
        }
    }


    /**
     * The builder joins the list before the async task runs, so find methods can match its events
     * while it loads. The task receives the main bar count taken at call time.
     */
    public final void addSeries(NDChartInstrument instrument, ChartIndicator indicator, Executor exec) {
        int curCount = mainData.getBarCount();
        asSeriesHost();

        ChartPlotBuilder b = new ChartPlotBuilder(instrument, settings,
                idGenerator.next(),
                mainData.getContext(),
                this);
        synchronized (seriesList) {
            seriesList.add(b);
        }
        new AddOverlayInstrumentTask(b, this, curCount, indicator) {
            @Override
            public void onOverlayAdded(Exception ex, ChartPlotBuilder series) {
                // On success the renderer is attached to the host. On failure the builder is taken
                // out of the list and its market data is closed, so it leaves no entry behind.
                if (ex == null) {
                    ChartSeries plot = series.getPlot();
                    AbstractChartRenderer renderer = plot.getSeries();
                    // the overlay's renderer carries its index, by which reloadData takes it off
                    renderer.setLevel(series.index);
                    getHost(ChartSeriesController.this).attachRenderer(renderer);
                } else {
                    detachSeries(ChartSeriesController.this, series);
                    try {
                        series.closeMarketData();
                    } catch (MarketDataException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.executeAsync(exec);

    }

    public static boolean detachSeries(ChartSeriesController controller, ChartPlotBuilder b) {
        return controller.removeSeries(b);
    }

    /**
     * Closes the main data, then each builder. host.update runs in the finally block even if a
     * close throws.
     */
    public final void unload(CheckThread t) throws MarketDataException {
        try {
            mainData.closeMarketData();
            synchronized (seriesList) {
                for (int i = 0; i < seriesList.size(); i++) {
                    seriesList.get(i).closeMarketData();
                }
            }
        } finally {
            host.update(t);
        }

    }


    /**
     * Loads the main data with the current bar limit first, so getPlot has a plot whose renderer
     * can be attached.
     */
    public final void initializeMain(CheckThread t, ChartIndicator indicator) throws MarketDataException {
        FibonacciIndicator main = mainData;
        asSeriesHost();
        main.calculate(t, null, this, barLimit, indicator);
        ChartSeries plot = mainData.getPlot();
        AbstractChartRenderer sr = plot.getSeries();
        host.attachRenderer(sr);
    }


    /**
     * fullUpdate only reports whether bars were added (true) or the last bar changed (false).
     * Whether the interest is the main data's, checked through isFullUpdate, decides which plots
     * are touched.
     */
    public final void applyChartData(boolean fullUpdate, ChartInterest interest) {
        ChartSeries dataSeries = mainData.getPlot();
        if (dataSeries != null) {
            Map<String, Double> dataSeriesValues;
            if (isFullUpdate(interest)) {
                // Study values are gathered outside the lock, one map per group in list order. The
                // loop inside the lock pairs them back up by index.
                List<StudyPlotGroup> dlist = host.getDataList();
                List<Map<String, Double>> dataList = new ArrayList<>(dlist.size());
                for (int i = 0; i < dlist.size(); i++) {
                    StudyPlotGroup gr = dlist.get(i);
                    Map<String, Double> values = gr.getValues2();
                    dataList.add(values);
                }
                dataSeriesValues = dataSeries.getValues();
                ChartData data = mainData.getMarket();
                VolumeSeries os = getOverlay();

                // Only the newest bar's open, high, low, close, timestamp and volume are read, and
                // this is done before taking the lock.
                double closeValue = data.getCloses().getLast();
                double timeStamp = data.getTimeStamps().getLast();
                double lowestValue = data.getLows().getLast();
                double volumeValue = data.getVolumes().getLast();
                double highestValue = data.getHighs().getLast();
                double openValue = data.getOpens().getLast();

                synchronized (lock) {
                    dataSeries.applyValues(fullUpdate,
                            openValue,
                            highestValue,
                            lowestValue,
                            closeValue,
                            timeStamp, volumeValue,
                            dataSeriesValues);

                    if (os != null) {
                        os.applyValue(fullUpdate, volumeValue);
                    }

                    for (int i = 0; i < dlist.size(); i++) {
                        StudyPlotGroup gr = dlist.get(i);
                        Map<String, Double> values = dataList.get(i);
                        gr.drawPlots(fullUpdate,
                                values,
                                openValue,
                                highestValue,
                                lowestValue,
                                closeValue);
                    }
                    host.setActive(fullUpdate, data);
                }
            } else {
                // A non-main interest updates only the builder whose market data matches it.
                // Studies and the volume overlay are left alone.
                ChartPlotBuilder b = findSeriesForEvent(interest);
                if (b != null) {
                    ChartSeries plot = b.getPlot();
                    if (plot != null) {
                        dataSeriesValues = plot.getValues();
                        ChartData data = b.getMarket();
                        double closeValue = data.getCloses().getLast();
                        double timeStamp = data.getTimeStamps().getLast();
                        double lowestValue = data.getLows().getLast();
                        double volumeValue = data.getVolumes().getLast();
                        double highestValue = data.getHighs().getLast();
                        double openValue = data.getOpens().getLast();

                        synchronized (lock) {
                            plot.applyValues(fullUpdate,
                                    openValue,
                                    highestValue,
                                    lowestValue,
                                    closeValue,
                                    timeStamp, volumeValue,
                                    dataSeriesValues);
                            host.setActive(fullUpdate, data);
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true only when the "volumes" entry is a LinkedSeries whose source is not an
     * EmptySeries. A missing entry, any other series type or null market data gives false.
     */
    public boolean hasVolumes() {
        ChartData data = mainData.getMarket();
        if (data != null) {
            Map<String, Series> listMap = data.getDataCopy();
            Series s = listMap.get("volumes");
            if (s instanceof LinkedSeries) {
                Series dest = s.getSource();
                if ((dest instanceof EmptySeries)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates the overlay only when none exists and returns false otherwise. It is filled to the
     * main bar count under the lock, and its renderer is attached outside it.
     */
    public boolean createOverlay(BarPlotParams vp) {
        VolumeSeries s = overlayHolder.get();
        if (s == null) {
            VolumeSeries series = new VolumeSeries(idGenerator.next(), vp);
            overlayHolder.set(series);
            Map<String, Series> copy = mainData.getMarket().getDataCopy();
            synchronized (lock) {
                series.update(mainData.getBarCount(), copy);
            }
            host.attachRenderer(series.getChart());
            return true;
        } else {
            return false;
        }
    }

    /**
     * The host reload and the close happen only if the builder was actually in the list, so a
     * builder that is already removed is not closed twice here.
     */
    public boolean removeAndClose(ChartPlotBuilder builder) throws MarketDataException {
        boolean detached = removeSeries(builder);
        if (detached) {
            host.reloadData(builder.index);
            builder.closeMarketData();
            return true;
        }
        return false;
    }

    /**
     * True when the interest belongs to the main instrument's market data. It says nothing about
     * the kind of update.
     */
    public final boolean isFullUpdate(ChartInterest e) {
        return mainData.isCurrentMarketData(e);
    }

    /**
     * Matches on feed id and symbol only. If several builders match, the loop keeps overwriting b,
     * so the last one in list order is removed.
     */
    public boolean removeSeriesByKeys(String feedId, String symbol, String volume) throws MarketDataException {
        ChartPlotBuilder b = null;
        List<ChartPlotBuilder> list = getSeriesList();
        for (int i = 0; i < list.size(); i++) {
            ChartKey key = list.get(i).getDataKey();
            if (feedId.equals(key.getFeedId()) && symbol.equals(key.getSymbol())) {
                b = list.get(i);
            }
        }
        if (b == null) {
            return false;
        }

        boolean detached = removeSeries(b);
        if (detached) {
            host.reloadData(b.index);
            b.closeMarketData();
            return true;
        }
        return false;

    }

    /**
     * Static accessor so the anonymous task in addSeries can reach the host.
     */
    public static ChartDataLoader getHost(ChartSeriesController controller) {
        return controller.host;
    }

    public int getCount() {
        return mainData.getBarCount();
    }
}

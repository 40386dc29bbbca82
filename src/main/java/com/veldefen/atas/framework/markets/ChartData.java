/*
 * Holds the bar data for one instrument and time scale, fed by a monitor that the connection
 * drives, and passes change notices to listeners grouped by kind. Interests arrive through
 * InterestSource callbacks: onInterestGained with doFirst opens the monitor, and onInterestLost
 * with doLast closes it. Interest points only ever grow, and growth beyond what the chart and the
 * monitor hold swaps in a new monitor. Monitor responses rebuild the whole chart, while live ticks
 * pass through UpdateBuffer, which queues them until the first rebuild and then turns each
 * accepted tick into one pending bar. flushUpdates writes that bar into the chart, and
 * onDataChanged reports it and releases it.
 */
package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.data.DataSet;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;
import com.veldefen.atas.framework.markets.monitoring.ChartMonitorListener;
import com.veldefen.atas.framework.markets.chart.ChartResponse;
import com.veldefen.atas.framework.markets.studies.chart.Chart;
import com.veldefen.atas.framework.markets.studies.chart.ChartSettings;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared state is guarded in two ways: structural changes (interest points, monitor swap, study
 * add and remove) take the node write lock, while content changes in clearData, rebuildContent and
 * updateBar take the node read lock and then dataLock, releasing them in reverse order.
 */
public class ChartData extends InterestSource<ChartInterest> {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(ChartData.class);
    public final Instrument instrument;
    public final int timeScale;

    /**
     * Null while closed. It is volatile because MonitorListener compares it by identity to drop
     * callbacks from a monitor that was replaced or stopped.
     */
    public volatile ChartMonitor monitor;
    /**
     * Largest point count requested so far, raised only by ensureInterestPoints; while it is zero,
     * open() starts no monitor.
     */
    public int interestPoints = 0;
    public final Chart chart;
    public final ChartLoader chartLoader;
    /**
     * Set by clearData and cleared by rebuildContent; while it is true, appendTick discards every
     * tick.
     */
    public volatile boolean notAvailable = false;

    public Lock dataLock = new ReentrantLock();

    public final UpdateBuffer updater;
    /**
     * Keyed by interest id, and each value pairs the listener with its interest so callbacks
     * receive it. An interest lands in only one of these four maps, the most specific one its
     * listener type matches. Concurrent maps let the fire methods iterate while interests come and
     * go.
     */
    public Map<Long, Map.Entry<ChartDataListener.BeforeIncreaseListener, ChartInterest>> beforeIncreaseListeners = new ConcurrentHashMap<Long, Map.Entry<ChartDataListener.BeforeIncreaseListener, ChartInterest>>();
    public Map<Long, Map.Entry<ChartDataListener.AfterIncreaseListener, ChartInterest>> afterIncreaseListeners = new ConcurrentHashMap<Long, Map.Entry<ChartDataListener.AfterIncreaseListener, ChartInterest>>();
    public Map<Long, Map.Entry<ChartDataListener.AfterUpdateListener, ChartInterest>> afterUpdateListeners = new ConcurrentHashMap<Long, Map.Entry<ChartDataListener.AfterUpdateListener, ChartInterest>>();
    public Map<Long, Map.Entry<ChartDataListener.FullChartListener, ChartInterest>> fullListeners = new ConcurrentHashMap<Long, Map.Entry<ChartDataListener.FullChartListener, ChartInterest>>();
    /**
     * Creation time of the last rebuild response, or the time of the last tick that produced a
     * pending bar; zero after clearData.
     */
    public long lastTimeStamp = 0;


    /**
     * The chart settings refer back to this instance. UpdateBuffer is built last because its
     * BarConverter reads the chart through getChart().
     */
    public ChartData(final Instrument instrument, final int timeScale) {
        this.instrument = instrument;
        this.timeScale = timeScale;
        this.chart = new Chart(new ChartSettings(this));

        this.chartLoader = new ChartLoader(this.chart, 1, null);
        try {
            this.chartLoader.register();
        } catch (final MarketDataException e) {
            // registration failure is logged and reported to the caller
            logger.error("Chart loader registration failed. {}", this, e);
            throw new IllegalStateException("Chart loader registration failed", e);
        }
        updater = new UpdateBuffer();
    }

    public final void clearData() {
        try {
            this.getNodeReadLock().lock();
            this.getDataLock().lock();
            notAvailable = true;
            this.lastTimeStamp = 0;

            this.chart.clearContent();

            this.updater.invalidate();
        } finally {
            this.getDataLock().unlock();
            this.getNodeReadLock().unlock();
        }
    }

    @Override
    public void close() {
        //closing internal monitor
        logger.debug("Closing chart data. {}", this);
        // Teardown runs only while a monitor exists; with no monitor this call only logs, and the
        // chart is neither cleared nor removed from the instrument.
        if (this.monitor != null) {
            logger.debug("Stop monitoring chart. {}", this);
            this.getInstrument().getConnection().stopMonitoring(this.monitor);
            this.monitor = null;
            logger.debug("Stop monitoring chart. Done! {}", this);

            // clearData sets notAvailable, so appendTick ignores any tick that arrives after this
            // point.
            this.clearData();

            this.instrument.removeChartData(this);

            logger.debug("Closing chart data. Done! {}", this);
        }
    }


    /**
     * Only full listeners receive this notice; the other three maps are skipped.
     */
    public final void fireNotAvailable() {
        for (Map.Entry<ChartDataListener.FullChartListener, ChartInterest> interest : this.fullListeners.values()) {
            interest.getKey().onChartDataNotAvailable(interest.getValue());
        }
    }


    public final void fireRebuild() {
        for (Map.Entry<ChartDataListener.FullChartListener, ChartInterest> interest : this.fullListeners.values()) {
            interest.getKey().onChartDataRebuild(interest.getValue());
        }
    }

    /**
     * Raises interestPoints to newInterestPoints when larger and returns whether it did; an equal
     * or smaller request changes nothing. Example: at 200 points with a 150-bar chart and a
     * monitor covering 200, a request for 500 sets 500 and, since 150 < 500 and 200 < 500,
     * replaces the monitor.
     */
    public boolean ensureInterestPoints(final int newInterestPoints) {
        boolean increased = false;
        try {
            this.getNodeWriteLock().lock();
            if (this.interestPoints < newInterestPoints) {
                //increase the interestPoints

                increased = true;
                logger.debug("Interest points increased from: {} to {} for chart data. {}", this.interestPoints, newInterestPoints, this);
                this.interestPoints = newInterestPoints;

                // A new monitor is needed only when the chart has fewer bars than wanted and the
                // running monitor asked for fewer points; with no monitor yet, a later open() uses
                // the raised value.
                if ((this.monitor != null) && (this.chart.getTimeStamps().size() < this.interestPoints) && (this.monitor.getPoints() < this.interestPoints)) {
                    final ChartMonitor oldMonitor = this.monitor;
                    // The field is moved to the new monitor before the old one is stopped, so late
                    // callbacks from the old one fail the identity check in MonitorListener.
                    this.monitor = null;

                    logger.debug("Start new monitoring chart. {}", this);
                    this.monitor = new ChartMonitor(this.instrument.getSymbol(), this.timeScale, this.interestPoints, this.chart.getTimeStamps().size(), this.chart.getTimeStamps().getValue(), new MonitorListener());
                    this.getInstrument().getConnection().startMonitoring(this.monitor);
                    logger.debug("Start new monitoring chart. Done! {}", this);

                    logger.debug("Stop old monitoring chart. {}", this);
                    this.getInstrument().getConnection().stopMonitoring(oldMonitor);
                    logger.debug("Stop old monitoring chart. Done! {}", this);
                }
            }
        } finally {
            this.getNodeWriteLock().unlock();
        }
        return increased;
    }

    /**
     * A pending bar marked changed is reported as an increase, any other pending bar as an update
     * of the current bar. release then resets the bar and marks the buffer flushed, which lets the
     * next tick in.
     */
    public void onDataChanged() {
        if (!this.updater.isFlushed()) {
            if (this.updater.pendingBar.changed) {
                this.fireAfterIncrease();
            } else {
                this.fireAfterUpdate();
            }
        }
        this.updater.release();
    }

    /**
     * Has an effect only between a successful append and the release in onDataChanged, while a bar
     * that adds to the chart is still pending.
     */
    public void checkBeforeIncrease() {
        if (!this.updater.isFlushed() && this.updater.pendingBar.changed) {
            this.fireBeforeIncrease();
        }
    }

    public final Series getCloses() {
        return this.chart.getCloses();
    }

    /**
     * Takes only dataLock, which clearData, rebuildContent and updateBar all hold, so the copy
     * never reflects one of them half done.
     */
    public Map<String, Series> getDataCopy() {
        try {
            this.getDataLock().lock();
            return this.chart.getContentCopy();
        } finally {
            this.getDataLock().unlock();
        }

    }

    public final Lock getDataLock() {
        return this.dataLock;
    }

    public final Series getHighs() {
        return this.chart.getHighs();
    }

    public final Series getLows() {
        return this.chart.getLows();
    }

    public final Series getOpens() {
        return this.chart.getOpens();
    }

    public final Series getOutputSeries(final String identifier) {
        return this.chart.getOutputSeries(identifier);
    }

    public final Series getTimeStamps() {
        return this.chart.getTimeStamps();
    }

    public final Series getVolumes() {
        return this.chart.getVolumes();
    }

    /**
     * Writes the pending bar into the chart without releasing it; the buffer stays unflushed until
     * onDataChanged, so listeners can still be told about it.
     */
    public void flushUpdates() {
        this.updater.flush();
    }

    public final boolean isNotAvailable() {
        return this.notAvailable;
    }

    /**
     * Does nothing if a monitor already runs or no points were requested. The chart is emptied
     * first, so the new monitor is given the size and last timestamp of an empty chart.
     */
    @Override
    public void open() {
        logger.debug("Opening chart data. {}", this);
        if ((this.monitor == null) && (this.interestPoints != 0)) {
            this.chart.clearContent();

            logger.debug("Start monitoring chart. {}", this);
            this.monitor = new ChartMonitor(this.instrument.getSymbol(), this.timeScale, this.interestPoints, this.chart.getTimeStamps().size(), this.chart.getTimeStamps().getLastValue(), new MonitorListener());
            this.getInstrument().getConnection().startMonitoring(this.monitor);
            logger.debug("Start monitoring chart. Done! {}", this);

            logger.debug("Opening chart data. Done! {}", this);
        }

    }

    @Override
    public String toString() {
        return "ChartData [timeScale=" + this.timeScale + ", instrumentData=" + this.instrument + "]";
    }

    public String getSymbol() {
        return this.getInstrument().getSymbol();
    }

    /**
     * Full listeners are told after the plain before-increase ones; no other map is included
     * because only these two interfaces declare beforeChartDataIncreased.
     */
    public final void fireBeforeIncrease() {
        for (Map.Entry<ChartDataListener.BeforeIncreaseListener, ChartInterest> interest : this.beforeIncreaseListeners.values()) {
            interest.getKey().beforeChartDataIncreased(interest.getValue());
        }
        for (Map.Entry<ChartDataListener.FullChartListener, ChartInterest> interest : this.fullListeners.values()) {
            interest.getKey().beforeChartDataIncreased(interest.getValue());
        }
    }

    /**
     * Increases also reach after-update listeners, since AfterUpdateListener extends
     * AfterIncreaseListener; each interest is in one map, so no listener is called twice.
     */
    public final void fireAfterIncrease() {
        for (Map.Entry<ChartDataListener.AfterIncreaseListener, ChartInterest> interest : this.afterIncreaseListeners.values()) {
            interest.getKey().afterChartDataIncreased(interest.getValue());
        }
        for (Map.Entry<ChartDataListener.AfterUpdateListener, ChartInterest> interest : this.afterUpdateListeners.values()) {
            interest.getKey().afterChartDataIncreased(interest.getValue());
        }
        for (Map.Entry<ChartDataListener.FullChartListener, ChartInterest> interest : this.fullListeners.values()) {
            interest.getKey().afterChartDataIncreased(interest.getValue());
        }
    }

    /**
     * A plain update skips listeners registered only for increases.
     */
    public final void fireAfterUpdate() {
        for (Map.Entry<ChartDataListener.AfterUpdateListener, ChartInterest> interest : this.afterUpdateListeners.values()) {
            interest.getKey().afterChartDataUpdated(interest.getValue());
        }
        for (Map.Entry<ChartDataListener.FullChartListener, ChartInterest> interest : this.fullListeners.values()) {
            interest.getKey().afterChartDataUpdated(interest.getValue());
        }
    }

    public int getTimeScale() {
        return this.timeScale;
    }

    /**
     * Mirror of addStudy: the chart unregisters chartLoader, and any other study calls
     * descreaseInterest.
     */
    public void removeStudy(final Study<?> study) {
        logger.debug("Remove study data from chart data. {} {}", study, this);
        try {
            this.getNodeWriteLock().lock();

            if (study != chart) {
                this.descreaseInterest();
            } else {
                study.unregisterInterest(this.chartLoader);
            }
        } finally {
            this.getNodeWriteLock().unlock();
        }

    }

    public final long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public final Instrument getInstrument() {
        return instrument;
    }

    public DataSet getInstrumentData() {
        return this.getInstrument().getConnection().getSession().getDataSet();
    }

    public String getExchangeName() {
        return this.getInstrument().getConnection().getExchangeName();
    }

    public Chart getChart() {
        return chart;
    }

    public int getInterestPoints() {
        return interestPoints;
    }

    /**
     * The chart itself is tied to chartLoader's interest; any other study goes through
     * increaseInterest instead. Both branches run under the node write lock.
     */
    public void addStudy(final Study<?> study) {
        logger.debug("Add study data to chart data. {} {}", study, this);
        try {
            this.getNodeWriteLock().lock();

            if (study != chart) {
                this.increaseInterest();
            } else {
                study.registerInterest(this.chartLoader);
            }
        } finally {
            this.getNodeWriteLock().unlock();
        }
    }

    /**
     * Type checks run in the same most-specific-first order as in onInterestGained, so the map
     * that stored the interest is the one it is removed from. doLast closes only after the
     * removal.
     */
    @Override
    public void onInterestLost(final boolean doLast, final ChartInterest interest) {
        if (interest != null && interest.getListener() != null) {
            if (interest.getListener() instanceof ChartDataListener.FullChartListener) {
                this.fullListeners.remove(interest.getId());
            } else if (interest.getListener() instanceof ChartDataListener.AfterUpdateListener) {
                this.afterUpdateListeners.remove(interest.getId());
            } else if (interest.getListener() instanceof ChartDataListener.AfterIncreaseListener) {
                this.afterIncreaseListeners.remove(interest.getId());
            } else if (interest.getListener() instanceof ChartDataListener.BeforeIncreaseListener) {
                this.beforeIncreaseListeners.remove(interest.getId());
            }
        }

        if (doLast) {
            this.close();
        }
    }

    @Override
    public void onInterestGained(final boolean doFirst, final ChartInterest interest) {
        // FullChartListener is tested first because it is also an after-update, after-increase and
        // before-increase listener; a later check would store it in a map that fires only part of
        // its callbacks. An interest with a null listener is stored nowhere, and only doFirst
        // still applies to it.
        if (interest != null && interest.getListener() != null) {
            if (interest.getListener() instanceof ChartDataListener.FullChartListener) {
                this.fullListeners.put(interest.getId(), new AbstractMap.SimpleEntry<ChartDataListener.FullChartListener, ChartInterest>((ChartDataListener.FullChartListener) interest.getListener(), interest));
            } else if (interest.getListener() instanceof ChartDataListener.AfterUpdateListener) {
                this.afterUpdateListeners.put(interest.getId(), new AbstractMap.SimpleEntry<ChartDataListener.AfterUpdateListener, ChartInterest>((ChartDataListener.AfterUpdateListener) interest.getListener(), interest));
            } else if (interest.getListener() instanceof ChartDataListener.AfterIncreaseListener) {
                this.afterIncreaseListeners.put(interest.getId(), new AbstractMap.SimpleEntry<ChartDataListener.AfterIncreaseListener, ChartInterest>((ChartDataListener.AfterIncreaseListener) interest.getListener(), interest));
            } else if (interest.getListener() instanceof ChartDataListener.BeforeIncreaseListener) {
                this.beforeIncreaseListeners.put(interest.getId(), new AbstractMap.SimpleEntry<ChartDataListener.BeforeIncreaseListener, ChartInterest>((ChartDataListener.BeforeIncreaseListener) interest.getListener(), interest));
            }
        }

        if (doFirst) {
            this.open();
        }
    }

    /**
     * Replaces the whole chart with a monitor response and reopens it for ticks: notAvailable is
     * cleared, and UpdateBuffer.rebuild then replays ticks queued before initialization on top of
     * the new bars.
     */
    public final void rebuildContent(final ChartResponse data) {
        try {
            this.getNodeReadLock().lock();
            this.getDataLock().lock();
            this.notAvailable = false;

            this.lastTimeStamp = data.getCreatedAt();

            // Seven value arrays are read by their short codes and passed to the chart in this
            // fixed order.
            final double[] opens = data.getValues((short) 100);
            final double[] highs = data.getValues((short) 101);
            final double[] lows = data.getValues((short) 102);
            final double[] closes = data.getValues((short) 103);
            final double[] volumes = data.getValues((short) 104);
            final double[] ois = data.getValues((short) 105);
            final double[] sets = data.getValues((short) 106);


            this.chart.rebuildContent(opens, highs, lows, closes, volumes, ois, sets);

            this.updater.rebuild();
        } finally {
            this.getDataLock().unlock();
            this.getNodeReadLock().unlock();
        }


    }

    /**
     * Used by UpdateBuffer both in the replay during rebuild and in flush; it holds the same locks
     * as rebuildContent and clearData, so bar writes never interleave with them.
     */
    public final void updateBar(final ChartBar bar) {
        try {
            this.getNodeReadLock().lock();
            this.getDataLock().lock();
            this.chart.updateContent(bar.open, bar.high, bar.low, bar.close, bar.volume, bar.openInterest, bar.settlement, bar.changed);
        } finally {
            this.getDataLock().unlock();
            this.getNodeReadLock().unlock();
        }
    }


    /**
     * bid, ask, last and laSize are passed on as the four sample values. lastTimeStamp moves only
     * when the buffer accepts the tick and converts it into a pending bar; a queued, dropped or
     * unconverted tick leaves it as it was.
     */
    public void appendTick(final double bid, final double ask, final double last, final double laSize, final long time) {
        if (this.notAvailable) {
            return;
        }

        if (this.updater.append(bid, ask, last, laSize, time)) {
            this.lastTimeStamp = time;
        }
    }


    /**
     * Callbacks from any monitor but the current one return at once, so a replaced or closed
     * monitor can neither clear nor rebuild this chart.
     */
    public class MonitorListener implements ChartMonitorListener {

        @Override
        public void onError(final ChartMonitor target, final String errorMessage) {
            logger.debug("Error in getting chart data (Error: {}). {}", errorMessage, ChartData.this);
            if (ChartData.this.monitor != target) {
                return;
            }

            // Data is cleared before listeners are told, so they see an empty chart with
            // notAvailable already set.
            ChartData.this.clearData();
            ChartData.this.fireNotAvailable();
        }

        @Override
        public void onData(final ChartMonitor target, final ChartResponse data) {
            if (ChartData.this.monitor != target) {
                return;
            }
            // Content is rebuilt before fireRebuild, so full listeners read the new bars.
            ChartData.this.rebuildContent(data);

            ChartData.this.fireRebuild();
        }
    }

    /**
     * Holds at most one pending bar. flushed is true when no bar is pending; append claims the
     * buffer by switching flushed to false, and release switches it back and resets the bar. While
     * initialized is false, ticks are only queued for replay.
     */
    public class UpdateBuffer {
        public BarConverter converter;
        public List<PriceSample> pendingTicks;
        public ChartBar pendingBar;
        public AtomicBoolean flushed;
        public boolean initialized;

        public UpdateBuffer() {
            this.converter = new BarConverter(getChart());
            this.pendingTicks = new LinkedList<PriceSample>();
            this.pendingBar = new ChartBar();
            this.flushed = new AtomicBoolean(Boolean.TRUE);
            this.initialized = false;
        }

        /**
         * Drops any pending bar and sends later ticks back to the queue until the next rebuild.
         */
        public final void invalidate() {
            this.release();
            this.initialized = false;
        }

        public final void flush() {
            if (!this.flushed.get()) {
                updateBar(this.pendingBar);
            }
        }

        /**
         * Replays queued ticks through the converter into a scratch bar; only when convert returns
         * true is that bar written and reset. The queue is then replaced, any pending bar is
         * dropped, and live appends start converting.
         */
        public final void rebuild() {
            final ChartBar bar = new ChartBar();
            for (PriceSample tick : this.pendingTicks) {
                if (this.converter.convert(getInstrument().getDefinition(), tick.open, tick.high, tick.low, tick.close, bar)) {
                    updateBar(bar);
                    bar.reset();
                }
            }
            this.pendingTicks = new LinkedList<PriceSample>();
            this.release();

            this.initialized = true;
        }

        /**
         * Example: two ticks with no release in between; the first switches flushed from true to
         * false and returns true if converted, the second fails compareAndSet and returns false,
         * and ticks keep being dropped until onDataChanged releases.
         */
        public final boolean append(final double open, final double high, final double low, final double close, final long time) {
            // until the first rebuild, ticks are only queued
            if (!this.initialized) {
                this.pendingTicks.add(new PriceSample(open, high, low, close));
                // Keeps flushed true so onDataChanged and checkBeforeIncrease see nothing pending.
                this.flushed.set(Boolean.TRUE);
                return false;
            }
            if (!this.flushed.compareAndSet(Boolean.TRUE, Boolean.FALSE)) {
                return false;
            }

            if (!this.converter.convert(getInstrument().getDefinition(), open, high, low, close, this.pendingBar)) {
                // A tick the converter rejects gives the claim back, so the next tick can try.
                this.flushed.set(Boolean.TRUE);
                return false;
            }

            return true;
        }

        /**
         * Resets the bar only if one was pending; when already flushed, the bar is left as it is.
         */
        public final void release() {
            if (this.flushed.compareAndSet(Boolean.FALSE, Boolean.TRUE)) {
                this.pendingBar.reset();
            }
        }

        public final boolean isFlushed() {
            return this.flushed.get();
        }
    }

    /**
     * Queued tick values kept for replay, in the order append receives them.
     */
    public static class PriceSample {
        public double open;
        public double high;
        public double low;
        public double close;

        public PriceSample(final double open, final double high, final double low, final double close) {
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
        }
    }

    /**
     * NaN marks a field with no value. reset restores that state and clears changed, the flag
     * onDataChanged uses to choose between increase and update.
     */
    public static class ChartBar {
        public double open = Double.NaN;
        public double high = Double.NaN;
        public double low = Double.NaN;
        public double close = Double.NaN;
        public double volume = Double.NaN;
        public double openInterest = Double.NaN;
        public double settlement = Double.NaN;
        public boolean changed = false;

        public void reset() {
            open = Double.NaN;
            high = Double.NaN;
            low = Double.NaN;
            close = Double.NaN;
            volume = Double.NaN;
            openInterest = Double.NaN;
            settlement = Double.NaN;
            changed = false;
        }

    }
}

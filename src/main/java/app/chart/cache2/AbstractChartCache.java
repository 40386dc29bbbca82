/*
 * Tracks chart snapshot and live monitor requests sent to a data feed, and passes their results to
 * listeners through the feed's dispatch queue. Subclasses supply the three request primitives,
 * each returning a request id. The feed's answers come back, keyed by that id, through
 * onSnapshotResponse, onMonitorUpdate, onMonitorFirstUpdate and the two reject methods. Snapshot
 * state lives in snapshotRegistry and monitor state in monitorRegistry, each locked on itself,
 * while a SeriesHolder is locked separately whenever its listener list is read or changed.
 * Listener callbacks are not run on the calling thread: each one is wrapped in a RequestTask and
 * posted to the dispatch queue.
 */
package app.chart.cache2;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;
import com.veldefen.atas.framework.markets.request.ChartUpdate;
import com.veldefen.atas.framework.markets.feed.ChartObserver;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartMonitorFirstUpdateResponse;
import com.veldefen.common.NDChartMonitorUpdateResponse;
import com.veldefen.common.NDChartSnapshotResponse;

import app.chart2.ChartCache;
import app.chart2.ChartLoader;
import app.chart2.ChartMonitorUpdate;
import app.chart2.ChartParams;
import app.chart2.ChartRequest;
import app.chart2.ChartSource;
import app.chart2.DispatchQueue;
import app.chart2.FeedSession;
import app.chart2.MonitorRegistry;
import app.chart2.PriceData;
import app.chart2.RequestTask;
import app.chart2.SeriesHolder;
import app.chart.key.ChartKey;
import app.data.core.util.collection.MonitorEntry;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractChartCache {

    public final FeedSession feed;
    /**
     * When false, startMonitor does nothing, so no live monitor is ever sent to the feed.
     */
    public final boolean monitoring;
    public final ChartCache snapshotRegistry;
    public final MonitorRegistry monitorRegistry;
    /**
     * Keys whose snapshot reply was short of the requested period or reached 1000 points are put
     * here with false by onSnapshotResponse.
     */
    public final HashMap<String, Boolean> shortResponseKeys;

    /**
     * Each instance gets its own empty registries, so request ids from one cache are never looked
     * up in another.
     */
    public AbstractChartCache(FeedSession session, boolean monitoring) {
        this.feed = session;
        this.monitoring = monitoring;
        this.snapshotRegistry = new ChartCache();
        this.monitorRegistry = new MonitorRegistry();
        this.shortResponseKeys = new HashMap<>();
    }

    /**
     * Sends one snapshot request and returns its id; sendSnapshotRequest fills the arguments in
     * order with the market, provider, depth, period, owner value, start key and field.
     */
    public abstract int startSnapshotChart(String symbol, String provider, int maxScale, int period, int scale, int key, NDChartField field);

    /**
     * Sends a live monitor request and returns its id; startMonitor always passes a period of 0.
     */
    public abstract int startMonitorChart(String symbol, String provider, int period, NDChartField field);

    /**
     * Called by stopMonitor once the last listener for an instrument has gone.
     */
    public abstract void stopMonitorChart(int requestId);

    /**
     * Only removes the listener's pending entry under the registry lock; no feed call is made
     * here.
     */
    public final void stopSnapshot(ChartMonitor listener, NDChartInstrument instrument, String symbol) {
        synchronized (this.snapshotRegistry) {
            this.snapshotRegistry.removePendingItem(listener, symbol);
        }
    }

    /**
     * A non-null loader from submit means a feed request must go out, and it is sent outside the
     * registry lock; with null nothing is sent. The start key comes from the listener's time
     * value, so NaN means the current time.
     */
    public final void startSnapshot(ChartMonitor listener, NDChartInstrument instrument, String symbol) {
        ChartSource source = this.feed.getSource();
        ChartLoader loader = null;
        synchronized (this.snapshotRegistry) {
            loader = this.snapshotRegistry.submit(listener, instrument, symbol, source);
        }
        if (loader != null) {
            ChartRequest settings = loader.getSettings();
            int start = toSeconds(listener.getTimeValue());
            this.sendSnapshotRequest(loader, settings.getPeriod(), start);
        }
    }

    /**
     * Locks the registry and then the holder, the same order startMonitor uses. Only when the
     * removal leaves the holder empty is the id unregistered and the feed monitor stopped; an
     * instrument with no entry is ignored.
     */
    public final void stopMonitor(ChartObserver listener, NDChartInstrument instrument, String symbol) {
        synchronized (this.monitorRegistry) {
            MonitorEntry<SeriesHolder> entry = this.monitorRegistry.find(instrument);
            if (entry != null) {
                SeriesHolder holder = entry.getHolder();
                int requestId = entry.getId();
                boolean remove = false;
                synchronized (holder) {
                    final int size = holder.remove(listener);
                    if (size == 0) {
                        remove = true;
                    }
                }
                if (remove) {
                    this.monitorRegistry.removeById(requestId);
                    this.stopMonitorChart(requestId);
                }
            }
        }
    }

    /**
     * Only the listener that makes the holder size 1 starts a feed monitor, and later listeners
     * share it. The registry lock is held across the feed call, so the new id is stored before
     * another start or stop can reach this registry.
     */
    public final void startMonitor(ChartObserver listener, NDChartInstrument instrument, String symbol) {
        if (this.monitoring) {
            synchronized (this.monitorRegistry) {
                SeriesHolder holder = this.monitorRegistry.getOrCreate(instrument);
                boolean startMonitor = false;
                synchronized (holder) {
                    final int size = holder.add(listener);
                    if (size == 1) {
                        startMonitor = true;
                    }
                }
                if (startMonitor) {
                    NDChartField field = instrument.getField();
                    int timeFrame = 0;
                    int requestId = this.startMonitorChart(listener.getSymbol(), instrument.getProvider(), timeFrame, field);
                    // The response callbacks find the holder by this id, so it must be stored
                    // before updates can be matched.
                    this.monitorRegistry.put(requestId, holder);
                }
            }
        }
    }

    /**
     * On MarketDataException every listener pending on these settings gets onError with the
     * exception's message through the dispatch queue, and null is returned, so callers must check
     * for null.
     */
    public final Map<String, Series> fetchSeries(ChartRequest settings) {
        try {
            return feed.requestSeries(settings);
        } catch (MarketDataException e) {
            List<ChartMonitor> pendingItems;
            synchronized (this.snapshotRegistry) {
                pendingItems = this.snapshotRegistry.findPendingItems(settings);
            }
            final String message = e.getMessage();
            for (int i = 0; i < pendingItems.size(); ++i) {
                final ChartMonitor item = pendingItems.get(i);
                // The task carries no data, because only the error message is passed on.
                RequestTask<ChartMonitor, PriceData> request = new RequestTask<ChartMonitor, PriceData>(item, null) {
                    @Override
                    public void handle(ChartMonitor listener, PriceData data) {
                        listener.getListener().onError(listener, message);
                    }
                };
                this.dispatch(request);
            }
            return null;
        }
    }

    /**
     * The owner value comes from the loader's owner params, or 0 when there are none. The loader
     * is stored under the new id so that onSnapshotResponse can take it back when the reply
     * arrives.
     */
    public final int sendSnapshotRequest(ChartLoader loader, int period, int key) {
        ChartRequest request = loader.getSettings();
        NDChartInstrument instrument = request.getInstrument();
        ChartParams helper = loader.getOwner();
        int owner = toIntOrZero(helper);
        int requestId = startSnapshotChart(request.getMarket(), request.getProvider(), request.getDepth(), period, owner, key, instrument.getField());
        synchronized (this.snapshotRegistry) {
            this.snapshotRegistry.putLoader(requestId, loader);
        }
        return requestId;
    }

    /**
     * Asks for the series already held plus the requested period, capped at 1000. For example, 400
     * held times plus a period of 700 gives 1100, which is cut to 1000. The start key is the last
     * time in seconds, and the new loader is created with no owner params.
     */
    public final int fetchSnapshot(ChartRequest request, Map<String, Series> seriesMap) {
        Series series = seriesMap.get("times");
        int count = series.getCount();
        count += request.getPeriod();
        count = Math.min(count, 1000);
        double time = series.getLastValue();
        int startTime = toSeconds(time);
        ChartLoader loader = null;
        synchronized (this.snapshotRegistry) {
            loader = this.snapshotRegistry.createLoader(request, null);
        }
        return sendSnapshotRequest(loader, count, startTime);
    }

    /**
     * Takes the pending listeners for this id out of the registry and sends each one an error.
     */
    public final void rejectSnapshotRequests(int requestId) {
        List<ChartMonitor> pendingItems;
        synchronized (this.snapshotRegistry) {
            pendingItems = this.snapshotRegistry.takePendingItems(requestId);
        }
        for (int i = 0; i < pendingItems.size(); ++i) {
            final ChartMonitor item = pendingItems.get(i);
            RequestTask<ChartMonitor, PriceData> request = new RequestTask<ChartMonitor, PriceData>(item, null) {
                @Override
                public void handle(ChartMonitor listener, PriceData data) {
                    listener.getListener().onError(listener, "No available request id.");
                }
            };
            this.dispatch(request);
        }
    }

    /**
     * Every listener in the holder is told of the failure, but the holder stays registered under
     * the id; the tasks are posted while the holder lock is held.
     */
    public final void rejectMonitorRequests(int requestId) {
        SeriesHolder holder = null;
        synchronized (this.monitorRegistry) {
            holder = this.monitorRegistry.findById(requestId);
        }
        if (holder != null) {
            synchronized (holder) {
                int size = holder.size();
                for (int i = 0; i < size; ++i) {
                    final ChartObserver manager = holder.get(i);
                    RequestTask<ChartObserver, ChartMonitorUpdate> request = new RequestTask<ChartObserver, ChartMonitorUpdate>(manager, null) {
                        @Override
                        public void handle(ChartObserver manager, ChartMonitorUpdate update) {
                            manager.getListener().onError(manager, "No available request id.");
                        }
                    };
                    this.dispatch(request);
                }
            }
        }
    }

    /**
     * Every listener callback in this class passes through here, so all of them run on the feed's
     * dispatch queue.
     */
    public final void dispatch(Runnable action) {
        this.feed.getDispatchQueue().post(action);
    }

    /**
     * All pending listeners that match the key receive the same PriceData instance.
     */
    public final void dispatchSeries(ChartKey settings, final PriceData data) {
        List<ChartMonitor> pendingItems;
        synchronized (this.snapshotRegistry) {
            pendingItems = this.snapshotRegistry.findPendingItems(settings);
        }
        for (int i = 0; i < pendingItems.size(); ++i) {
            final ChartMonitor item = pendingItems.get(i);
            RequestTask<ChartMonitor, PriceData> request = new RequestTask<ChartMonitor, PriceData>(item, data) {
                @Override
                public void handle(ChartMonitor listener, PriceData data) {
                    listener.getListener().onData(listener, data);
                }
            };
            this.dispatch(request);
        }
    }

    /**
     * NaN stands for the current wall-clock time in whole seconds. Any other value is truncated by
     * the cast, so 12345.9 becomes 12345, and values beyond int range saturate at the int limits.
     */
    public static int toSeconds(double time) {
        if (Double.isNaN(time)) {
            Date date = new Date();
            long timeValue = date.getTime();
            return (int) (timeValue / 1000L);
        } else {
            return (int) time;
        }
    }

    /**
     * A null params or a null reference value gives 0; otherwise the value is truncated, so 42.7
     * gives 42.
     */
    public static int toIntOrZero(ChartParams params) {
        if (params != null) {
            Double value = params.getReferenceValue();
            if (value != null) {
                return value.intValue();
            }
        }
        return 0;
    }

    /**
     * Calls acquire on the dispatch queue and returns the queue as an object; onSnapshotResponse
     * locks on it around fetchSeries.
     */
    public final Object provideDispatchQueue() {
        DispatchQueue queue = this.feed.getDispatchQueue();
        queue.acquire();
        return queue;
    }

    /**
     * An unknown id is ignored. Each listener gets its own ChartMonitorUpdate, built from the same
     * response and the holder's instrument.
     */
    public final void onMonitorUpdate(int requestId, NDChartMonitorUpdateResponse response) {
        SeriesHolder insId = null;
        synchronized (this.monitorRegistry) {
            insId = this.monitorRegistry.findById(requestId);
        }
        if (insId != null) {
            synchronized (insId) {
                int size = insId.size();
                long date = System.currentTimeMillis();
                for (int i = 0; i < size; ++i) {
                    ChartObserver manager = insId.get(i);
                    ChartMonitorUpdate update = new ChartMonitorUpdate(response, insId.getInstrument());
                    RequestTask<ChartObserver, ChartUpdate> request = new RequestTask<ChartObserver, ChartUpdate>(manager, update) {
                        @Override
                        public void handle(ChartObserver target, ChartUpdate arg) {
                            target.getListener().onUpdate(target, arg);
                        }
                    };
                    this.dispatch(request);
                }
            }
        }
    }

    /**
     * Handled exactly like onMonitorUpdate: the first update also reaches listeners through
     * onUpdate.
     */
    public final void onMonitorFirstUpdate(int requestId, NDChartMonitorFirstUpdateResponse response) {
        SeriesHolder insId = null;
        synchronized (this.monitorRegistry) {
            insId = this.monitorRegistry.findById(requestId);
        }
        if (insId != null) {
            synchronized (insId) {
                int size = insId.size();
                long date = System.currentTimeMillis();
                for (int i = 0; i < size; ++i) {
                    ChartObserver manager = insId.get(i);
                    ChartMonitorUpdate update = new ChartMonitorUpdate(response, insId.getInstrument());
                    RequestTask<ChartObserver, ChartUpdate> request = new RequestTask<ChartObserver, ChartUpdate>(manager, update) {
                        @Override
                        public void handle(ChartObserver target, ChartUpdate arg) {
                            target.getListener().onUpdate(target, arg);
                        }
                    };
                    this.dispatch(request);
                }
            }
        }
    }

    /**
     * Handles a snapshot reply in one of two ways. If another listener still waits on the same
     * loader, the request is chained; otherwise the series is resolved and sent out, or a
     * follow-up request is issued.
     */
    public final void onSnapshotResponse(int requestId, NDChartSnapshotResponse response) {
        long date = System.currentTimeMillis();
        ChartLoader loader = null;
        ChartParams params = null;
        ChartRequest key = null;
        ChartParams helper = null;
        ChartMonitor monitor = null;
        synchronized (this.snapshotRegistry) {
            // Taking the loader removes it from the id map, so a repeated or unknown id returns
            // early with no effect.
            loader = this.snapshotRegistry.takeLoader(requestId);
            if (loader == null) {
                return;
            }
            params = loader.getOwner();
            key = loader.getSettings();
            helper = loader.getHelper();
            // Drops the head pending listener and looks at the next one; a non-null result sends
            // control to the chaining branch below.
            loader.pollPending();
            monitor = loader.peekPending();
        }
        // No one else is waiting, so the loader is removed by key and the series are fetched while
        // holding the dispatch queue's lock.
        if (monitor == null) {
            synchronized (this.snapshotRegistry) {
                this.snapshotRegistry.removeLoader(key);
            }
            Map<String, Series> seriesMap;
            synchronized (this.provideDispatchQueue()) {
                seriesMap = this.fetchSeries(key);
            }
            if (seriesMap != null) {
                PriceData data = null;
                // The owner params yield data only if the response, the helper and the series all
                // match at the requested depth.
                if (params != null) {
                    if (params.matchesResponse(response, key.getDepth())) {
                        if (params.matchesParams(helper, key.getDepth())) {
                            if (params.matchesSeries(seriesMap, key.getDepth())) {
                                data = params.toPriceData();
                            }
                        }
                    }
                }
                boolean shouldSnapshot;
                // An id recorded by addLoadedId belongs to a follow-up request issued below. Its
                // reply is accepted after checking only the response, and the id is then cleared.
                synchronized (this.snapshotRegistry) {
                    shouldSnapshot = this.snapshotRegistry.isLoaded(requestId);
                }
                if (shouldSnapshot) {
                    ChartParams newParams = new ChartParams();
                    if (newParams.matchesResponse(response, key.getDepth())) {
                        data = newParams.toPriceData();
                    }
                    synchronized (this.snapshotRegistry) {
                        this.snapshotRegistry.removeLoadedId(requestId);
                    }
                } else if (data == null) {
                    ChartParams newParams = new ChartParams();
                    if (newParams.matchesResponse(response, key.getDepth())) {
                        if (newParams.matchesParams(helper, key.getDepth())) {
                            if (newParams.matchesSeries(seriesMap, key.getDepth())) {
                                data = newParams.toPriceData();
                            }
                        }
                    }
                }
                // Still no data, so a follow-up snapshot is sent and its id is marked as loaded,
                // which lets its reply take the shortcut above. Java monitors are reentrant, so
                // the nested registry locks inside fetchSnapshot do not block.
                if (data == null) {
                    synchronized (this.snapshotRegistry) {
                        int newRequestId = this.fetchSnapshot(key, seriesMap);
                        this.snapshotRegistry.addLoadedId(newRequestId);
                    }
                } else {
                    // flag the key when fewer points than requested arrived or the 1000 cap was reached
                    if (response.getTimeStamps().length < key.getPeriod() ||
                        response.getTimeStamps().length >= 1000) {
                        this.shortResponseKeys.put(key.getKey(), false);
                    }
                    this.dispatchSeries(key, data);
                }
            }
        } else {
            // Re-requests what the waiting listener still lacks. For example, with total 800,
            // loaded 300 and helper offset 50, the offset becomes 450 and the period becomes 500.
            if (helper.matchesResponse(response, key.getDepth())) {
                int offset = monitor.getTotalCount() - monitor.getLoadedCount();
                offset -= helper.getOffset();
                int owner = helper.getValue();
                int period = monitor.getTotalCount() - monitor.getLoadedCount();
                key.setPeriod(period);
                // Reuses the same loader, and sendSnapshotRequest registers it again under the new
                // id.
                this.sendSnapshotRequest(loader, offset, owner);
            } else {
                // The reply did not match the helper, so the loader is dropped and a fresh
                // snapshot is built from the feed's series; if the fetch fails, fetchSeries has
                // already reported the error to the listeners.
                synchronized (this.snapshotRegistry) {
                    this.snapshotRegistry.removeLoader(key);
                }
                Map<String, Series> seriesMap;
                synchronized (this.provideDispatchQueue()) {
                    seriesMap = this.fetchSeries(key);
                }
                if (seriesMap != null) {
                    this.fetchSnapshot(key, seriesMap);
                }
            }
        }
    }

}

/*
 * Coordinates chart loads so that monitors asking for the same symbol, source and timeframe share
 * one ChartLoader. submit records each monitor in pendingItems, reuses or creates the loader in
 * loaders, and hands the loader back only to the first caller, so one load starts per key. A
 * loader can then be stored under a numeric id with putLoader, and takePendingItems later claims
 * it by that id and gathers the waiting monitors. removePendingItem undoes a submit and drops the
 * loader once nothing waits on it; loadedIds separately tracks ids marked as loaded.
 */
package app.chart2;

import android.util.SparseArray;

import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;
import com.veldefen.common.NDChartInstrument;

import app.chart.key.ChartKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChartCache {

    /**
     * Monitors waiting for data, grouped by the key ChartKey.build makes from symbol, source and
     * timeframe; removePendingItem drops a list once it empties.
     */
    public final Map<String, List<ChartMonitor>> pendingItems;
    public final Map<String, ChartLoader> loaders;
    /**
     * Loaders reachable by numeric id; takeLoader removes the entry as it reads it, so each id is
     * claimed once.
     */
    public final SparseArray<ChartLoader> loadersById;
    public final Set<Integer> loadedIds;

    public ChartCache() {
        pendingItems = new HashMap<>();
        loaders = new HashMap<>();
        loadersById = new SparseArray<>();
        loadedIds = new HashSet<>();
    }

    /**
     * Returns null when no loader is stored under id.
     */
    public ChartLoader takeLoader(int id) {
        ChartLoader task = loadersById.get(id);
        loadersById.remove(id);
        return task;
    }

    public ChartLoader createLoader(ChartRequest request, ChartParams owner) {
        ChartLoader task = new ChartLoader(request, owner);
        String key = ChartKey.build(request.getSymbol(), request.getSource(), request.getTimeframe());
        loaders.put(key, task);
        return task;
    }

    public ChartLoader submit(ChartMonitor obj, NDChartInstrument instrument, String mainSource, ChartSource source) {
        String key = ChartKey.build(obj.getSymbol(), mainSource, obj.getTimeframe());
        List<ChartMonitor> items = pendingItems.get(key);
        if (items == null) {
            items = new ArrayList<>();
            pendingItems.put(key, items);
        }
        items.add(obj);

        //reuse the loader for the same key, else create a new one
        ChartLoader pending = findLoader(obj.getSymbol(), mainSource, obj.getTimeframe());
        if (pending == null) {
            // Bars to request, at least 200: start 50 and end 150 give 100, raised to 200, while
            // start 0 and end 500 keep 500.
            int count = obj.getEndIndex() - obj.getStartIndex();
            //overwrite if it's less than 200
            if (count < 200) {
                count = 200;
            }
            ChartRequest request = new ChartRequest(instrument, obj.getSymbol(), mainSource, obj.getTimeframe(), count);
            ChartParams params = source.resolveParams(request.getSymbol(), request.getSource(), request.getTimeframe());
            pending = createLoader(request, params);
        }
        int count = pending.addPending(obj);
        // A count above one means an earlier submit already received this loader, so null tells
        // the caller not to start another load.
        if (count > 1) {
            //the loader already had pending requests
            pending = null;
        }
        return pending;
    }

    public final ChartLoader findLoader(String symbol, String source, int timeframe) {
        String key = ChartKey.build(symbol, source, timeframe);
        return loaders.get(key);
    }

    /**
     * Claims the loader stored under id and returns the monitors matching its request's symbol and
     * timeframe, or an immutable empty list if no loader was stored; the monitors stay in
     * pendingItems.
     */
    public List<ChartMonitor> takePendingItems(int id) {
        ChartLoader pending = takeLoader(id);
        List<ChartMonitor> items = null;
        if (pending == null) {
            items = Collections.emptyList();
        } else {
            items = findPendingItems(pending.getSettings());
        }
        return items;
    }

    public List<ChartMonitor> findPendingItems(ChartKey key) {
        List<ChartMonitor> items;
        if (pendingItems.size() > 0) {
            items = new ArrayList<>();
            Iterator<List<ChartMonitor>> it = pendingItems.values().iterator();
            while (it.hasNext()) {
                List<ChartMonitor> curItems = it.next();
                for (int i = 0; i < curItems.size(); i++) {
                    ChartMonitor monitor = curItems.get(i);
                    // Source is not compared, so monitors of the same symbol and timeframe under
                    // any source key are collected.
                    if (monitor.getTimeframe() == key.getTimeframe() &&
                            monitor.getSymbol().equals(key.getSymbol())) {
                        items.add(monitor);
                    }
                }
            }
        } else {
            items = Collections.emptyList();
        }
        return items;
    }

    public void putLoader(int id, ChartLoader loader) {
        loadersById.put(id, loader);
    }

    public void removeLoader(ChartRequest request) {
        String key = ChartKey.build(request.getSymbol(), request.getSource(), request.getTimeframe());
        loaders.remove(key);
    }

    public void removePendingItem(ChartMonitor obj, String source) {
        String key = ChartKey.build(obj.getSymbol(), source, obj.getTimeframe());
        List<ChartMonitor> items = pendingItems.get(key);
        if (items != null) {
            // Matches by identity and removes one occurrence, scanning from the end.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i) == obj) {
                    items.remove(i);
                    break;
                }
            }
            if (items.size() == 0) {
                pendingItems.remove(key);
            }
        }
        ChartLoader task = findLoader(obj.getSymbol(), source, obj.getTimeframe());
        if (task != null) {
            int count = task.removePending(obj);
            // The loader leaves loaders when its last pending monitor goes; any entry in
            // loadersById is left as it is.
            if (count == 0) {
                removeLoader(task.getSettings());
            }
        }
    }

    public void addLoadedId(Integer id) {
        loadedIds.add(id);
    }

    public boolean isLoaded(Integer id) {
        return loadedIds.contains(id);
    }

    public void removeLoadedId(Integer id) {
        loadedIds.remove(id);
    }

}

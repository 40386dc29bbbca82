/*
 * Holds one chart load: the request it was built from, the params passed as owner, a fresh
 * ChartParams helper and a FIFO list of monitors waiting for the result. ChartCache reads the
 * sizes that addPending and removePending return to tell the first waiter and the last one apart.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;

import java.util.ArrayList;
import java.util.List;

public class ChartLoader {

    public final ChartRequest settings;
    public final ChartParams owner;
    public final List<ChartMonitor> pending;
    public final ChartParams helper;

    public ChartLoader(ChartRequest request, ChartParams owner) {
        this.settings = request;
        this.owner = owner;
        pending = new ArrayList<>();
        helper = new ChartParams();
    }

    public int addPending(ChartMonitor obj) {
        pending.add(obj);
        return pending.size();
    }

    public ChartParams getOwner() {
        return owner;
    }

    public ChartRequest getSettings() {
        return settings;
    }

    public ChartMonitor peekPending() {
        if (pending.size() > 0) {
            return pending.get(0);
        }
        return null;
    }

    /**
     * Removes the first entry identical to obj, if any, and returns how many remain; zero lets
     * ChartCache drop the loader.
     */
    public int removePending(ChartMonitor obj) {
        for (int i = 0; i < pending.size(); i++) {
            if (pending.get(i) == obj) {
                pending.remove(i);
                break;
            }
        }
        return pending.size();
    }

    public ChartParams getHelper() {
        return helper;
    }

    public ChartMonitor pollPending() {
        if (pending.size() > 0) {
            return pending.remove(0);
        }
        return null;
    }

}

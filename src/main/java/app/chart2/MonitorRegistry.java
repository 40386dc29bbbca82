package app.chart2;

import app.data.core.util.collection.MonitorEntry;

import com.veldefen.common.NDChartInstrument;

import java.util.HashMap;
import java.util.Map;

/**
 * The live monitors: one subscriber list per instrument (symbol, provider and priced field), and
 * the feed's request id each list was started under.
 */
public class MonitorRegistry {
    public final Map<String, SeriesHolder> holders = new HashMap<String, SeriesHolder>();
    public final Map<Integer, SeriesHolder> byId = new HashMap<Integer, SeriesHolder>();

    public static String keyOf(NDChartInstrument instrument) {
        return instrument.getSymbol() + "|" + instrument.getProvider() + "|" + instrument.getField();
    }

    public SeriesHolder getOrCreate(NDChartInstrument instrument) {
        SeriesHolder holder = holders.get(keyOf(instrument));
        if (holder == null) {
            holder = new SeriesHolder(instrument);
            holders.put(keyOf(instrument), holder);
        }
        return holder;
    }

    public void put(int requestId, SeriesHolder holder) {
        byId.put(requestId, holder);
    }

    public SeriesHolder findById(int requestId) {
        return byId.get(requestId);
    }

    /** The instrument's list with its request id, or null when none is started. */
    public MonitorEntry<SeriesHolder> find(NDChartInstrument instrument) {
        SeriesHolder holder = holders.get(keyOf(instrument));
        for (Map.Entry<Integer, SeriesHolder> e : byId.entrySet()) {
            if (e.getValue() == holder) {
                return new MonitorEntry<SeriesHolder>(e.getKey(), holder);
            }
        }
        return null;
    }

    public void removeById(int requestId) {
        SeriesHolder holder = byId.remove(requestId);
        if (holder != null) {
            holders.remove(keyOf(holder.getInstrument()));
        }
    }
}

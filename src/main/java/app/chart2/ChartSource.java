package app.chart2;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/** The charts published by the provider (after each rebuild or update), by symbol and time scale. */
public class ChartSource {
    public final Map<String, ChartData> charts = new HashMap<String, ChartData>();

    public static String keyOf(String symbol, int timeScale) {
        return symbol + "|" + timeScale;
    }

    public synchronized void publish(ChartData data) {
        charts.put(keyOf(data.getSymbol(), data.getTimeScale()), data);
    }

    /** A copy of the bars held for the key; empty when none is published. */
    public synchronized Map<String, Series> getSeries(String symbol, int timeScale) {
        ChartData data = charts.get(keyOf(symbol, timeScale));
        return data == null ? new HashMap<String, Series>() : data.getDataCopy();
    }

    /** The bars held for the key, null when none is published. */
    public synchronized ChartParams resolveParams(String symbol, String source, int timeScale) {
        ChartData data = charts.get(keyOf(symbol, timeScale));
        return data == null ? null : ChartParams.of(data.getDataCopy());
    }
}

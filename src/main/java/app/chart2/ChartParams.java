package app.chart2;

import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartSnapshotResponse;

import java.util.Map;

/**
 * Bars of one chart key on their way from a snapshot response to the chart monitors: the columns
 * of the response (or of bars already held), checked and turned into PriceData.
 */
public class ChartParams {
    public double[] times = new double[0];
    public double[] opens = new double[0];
    public double[] highs = new double[0];
    public double[] lows = new double[0];
    public double[] closes = new double[0];
    public double[] volumes = new double[0];

    public ChartParams() {
    }

    /** The bars a chart already holds (its series by name). */
    public static ChartParams of(Map<String, Series> series) {
        ChartParams p = new ChartParams();
        p.times = column(series, "times");
        p.opens = column(series, "opens");
        p.highs = column(series, "highs");
        p.lows = column(series, "lows");
        p.closes = column(series, "closes");
        p.volumes = column(series, "volumes");
        return p;
    }

    private static double[] column(Map<String, Series> series, String name) {
        Series s = series.get(name);
        return s == null ? new double[0] : s.toArray();
    }

    public int getOffset() {
        return closes.length;
    }

    /** The newest bar's time, null without bars. */
    public Double getReferenceValue() {
        return times.length == 0 ? null : times[times.length - 1];
    }

    /** The oldest bar's time, 0 without bars. */
    public int getValue() {
        return times.length == 0 ? 0 : (int) times[0];
    }

    /** Takes the response's bars; false when it has none or its columns differ in length. */
    public boolean matchesResponse(NDChartSnapshotResponse response, int depth) {
        double[] t = response.getTimeStamps();
        if (t == null || t.length == 0 || response.getCloses() == null || response.getCloses().length != t.length) {
            return false;
        }
        times = t;
        opens = orEmpty(response.getOpens(), t.length);
        highs = orEmpty(response.getHighs(), t.length);
        lows = orEmpty(response.getLows(), t.length);
        closes = response.getCloses();
        volumes = orEmpty(response.getVolumes(), t.length);
        return true;
    }

    private static double[] orEmpty(double[] column, int n) {
        return column != null && column.length == n ? column : new double[n];
    }

    /** Other bars of the same key agree when they are no more than these (this answer covers them). */
    public boolean matchesParams(ChartParams other, int depth) {
        return other == null || other.getOffset() <= getOffset();
    }

    /** The bars held for the key agree when they are no more than these. */
    public boolean matchesSeries(Map<String, Series> stored, int depth) {
        Series closesHeld = stored.get("closes");
        return closesHeld == null || closesHeld.size() <= getOffset();
    }

    public PriceData toPriceData() {
        double[] medians = new double[closes.length];
        for (int i = 0; i < medians.length; i++) {
            medians[i] = (highs[i] + lows[i]) / 2;
        }
        PriceData data = new PriceData(opens, highs, lows, closes, volumes, medians, null, null);
        data.times = times;
        return data;
    }
}

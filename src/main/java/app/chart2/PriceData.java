/*
 * A chart response built from parallel price columns, one array per value, with getValues picking
 * a column by the codes declared below and getCreatedAt reporting when the object was made.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.chart.ChartResponse;

public class PriceData implements ChartResponse {

    /**
     * These codes select a column in getValues, the codes ChartData reads a response with (100
     * open to 104 volume, 106 the bars' times in seconds); the median has a code of its own.
     */
    public static final short OPEN = 100;
    public static final short HIGH = 101;
    public static final short LOW = 102;
    public static final short CLOSE = 103;
    public static final short MEDIAN = 107;
    public static final short VOLUME = 104;
    public static final short TIME = 106;

    /**
     * The arrays are kept as given, not copied, so later writes by the caller show through
     * getValues.
     */
    public final double[] opens;
    public final double[] highs;
    public final double[] lows;
    public final double[] closes;
    public final double[] volumes;
    public final double[] medians;
    public double[] times;
    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis at construction.
     */
    public long createdAt;

    public PriceData(double[] opens, double[] highs, double[] lows, double[] closes, double[] volumes, double[] medians,
            String[] offDays, String[] holidays) {
        this.opens = opens;
        this.lows = lows;
        this.highs = highs;
        this.closes = closes;
        this.volumes = volumes;
        this.medians = medians;
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns null for a code not listed, such as 105; 107 returns medians, and 106 returns
     * whatever times holds at the time of the call.
     */
    @Override
    public double[] getValues(short type) {
        switch (type) {
            case OPEN:
                return opens;
            case HIGH:
                return highs;
            case LOW:
                return lows;
            case CLOSE:
                return closes;
            case MEDIAN:
                return medians;
            case VOLUME:
                return volumes;
            case TIME:
                return times;
        }
        return null;
    }
}

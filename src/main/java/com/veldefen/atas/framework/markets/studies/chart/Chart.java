package com.veldefen.atas.framework.markets.studies.chart;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.StudyInputSeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.HashMap;
import java.util.Map;

/**
 * The price study of a chart ("CHART"): its bars as the series opens, highs, lows, closes,
 * volumes, times and openInterests. It is filled by its ChartData (rebuild from a response, bar
 * updates), not computed, and other studies take their inputs from it.
 */
public class Chart extends Study<ChartSettings> {
    public static final String STUDY_CODE = "CHART";
    public static final StudyProperty PROPERTY = new StudyProperty(STUDY_CODE, "Chart", true, new StudyParameterProperty<?>[0],
            new StudyInputSeriesProperty[0], new OutputProperty[]{
            new OutputProperty("opens", "Open"), new OutputProperty("highs", "High"), new OutputProperty("lows", "Low"),
            new OutputProperty("closes", "Close"), new OutputProperty("volumes", "Volume"), new OutputProperty("times", "Time"),
            new OutputProperty("openInterests", "Open interest")});


    public Chart(ChartSettings settings) {
        super(PROPERTY, settings);
    }

    @Override
    protected void compute() {
        // the bars are written by the chart data
    }

    /** The chart is opened by its chart data, not by its loaders. */
    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public Series getTimeStamps() {
        return outputs.get("times");
    }

    public Series getOpens() {
        return outputs.get("opens");
    }

    public Series getHighs() {
        return outputs.get("highs");
    }

    public Series getLows() {
        return outputs.get("lows");
    }

    public Series getCloses() {
        return outputs.get("closes");
    }

    public Series getVolumes() {
        return outputs.get("volumes");
    }

    public Series getOpenInterests() {
        return outputs.get("openInterests");
    }

    @Override
    public Map<String, Series> getDataCopy() {
        return getContentCopy();
    }

    public synchronized Map<String, Series> getContentCopy() {
        Map<String, Series> copy = new HashMap<String, Series>();
        for (Map.Entry<String, Series> e : outputs.entrySet()) {
            copy.put(e.getKey(), e.getValue().copy());
        }
        return copy;
    }

    public synchronized void clearContent() {
        for (Series s : outputs.values()) {
            s.clear();
        }
    }

    /** "CHART(EURUSD,5)": the symbol and the time scale. */
    @Override
    public String getJavaString() {
        return STUDY_CODE + "(" + getChartData().getSymbol() + "," + getChartData().getTimeScale() + ")";
    }

    @Override
    public String getSigniature() {
        return getJavaString();
    }

    /**
     * Replaces the bars; the last column holds the bar times. A missing column is left empty; without
     * a time for every bar, the bars are taken as one time scale apart, the newest in the current one.
     */
    public synchronized void rebuildContent(double[] opens, double[] highs, double[] lows, double[] closes, double[] volumes, double[] openInterests, double[] times) {
        if (closes != null && (times == null || times.length != closes.length)) {
            long scale = Math.max(1, getChartData().getTimeScale());
            long now = System.currentTimeMillis() / 1000;
            times = new double[closes.length];
            for (int i = 0; i < times.length; i++) {
                times[i] = now - now % scale - (times.length - 1 - i) * scale;
            }
        }
        set("opens", opens);
        set("highs", highs);
        set("lows", lows);
        set("closes", closes);
        set("volumes", volumes);
        set("openInterests", openInterests);
        set("times", times);
    }

    private void set(String key, double[] values) {
        outputs.get(key).setValues(values == null ? new double[0] : values);
    }

    /**
     * A new bar (changed) is appended, its time (seconds) one time scale after the last, unless
     * given; otherwise the last bar takes the update: high and low widen, close and the rest are
     * replaced, volume accumulates.
     */
    public synchronized void updateContent(double open, double high, double low, double close, double volume, double openInterest, double time, boolean changed) {
        Series times = getTimeStamps();
        int n = getCloses().size();
        if (changed || n == 0) {
            double t = !Double.isNaN(time) ? time
                    : times.size() == 0 ? System.currentTimeMillis() / 1000d
                    : times.getValue() + getChartData().getTimeScale();
            getOpens().add(open);
            getHighs().add(high);
            getLows().add(low);
            getCloses().add(close);
            getVolumes().add(Double.isNaN(volume) ? 0 : volume);
            getOpenInterests().add(openInterest);
            times.add(t);
        } else {
            int last = n - 1;
            if (!Double.isNaN(high)) {
                getHighs().set(last, Double.isNaN(getHighs().get(last)) ? high : Math.max(getHighs().get(last), high));
            }
            if (!Double.isNaN(low)) {
                getLows().set(last, Double.isNaN(getLows().get(last)) ? low : Math.min(getLows().get(last), low));
            }
            if (!Double.isNaN(close)) {
                getCloses().set(last, close);
            }
            if (!Double.isNaN(volume)) {
                getVolumes().set(last, getVolumes().get(last) + volume);
            }
            if (!Double.isNaN(openInterest)) {
                getOpenInterests().set(last, openInterest);
            }
        }
    }
}

package app.chart.base.data;

import app.chart.drawing.SlidingRangeStats;

import java.util.ArrayList;
import java.util.List;

/** The data a renderer draws: one SlidingRangeStats per series, in the order of the chart's styles. */
public class ChartContext {
    public final List<SlidingRangeStats> series = new ArrayList<>();

    public void setSeries(int index, SlidingRangeStats s) {
        while (series.size() <= index) series.add(null);
        series.set(index, s);
    }
    public SlidingRangeStats getSeries(int index) { return series.get(index); }
    /** Sets the only (first) series of a single-series plot. */
    public void setData(SlidingRangeStats s) { setSeries(0, s); }
    public void setStats(SlidingRangeStats s) { setSeries(0, s); }
    public SlidingRangeStats getStats(int index) { return series.get(index); }
    public void addSeries(SlidingRangeStats s) { series.add(s); }
    public void addStats(SlidingRangeStats s) { series.add(s); }
    public void insertSeries(int index, SlidingRangeStats s) { series.add(index, s); }
    public void removeSeries(SlidingRangeStats s) { series.remove(s); }
    public int getSeriesCount() { return series.size(); }
    public int size() { return series.size(); }
    public SlidingRangeStats[] getValues() { return series.toArray(new SlidingRangeStats[0]); }
}

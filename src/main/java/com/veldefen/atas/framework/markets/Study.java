package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One running study (indicator) over a chart's data: it is open while loaders (ChartLoader) are
 * registered on it, reads its input series from its settings and writes one series per output
 * property. compute() does the maths; calculate() runs it on the current input.
 */
public abstract class Study<S extends StudySettings> extends InterestSource<ChartLoader> {
    public final StudyProperty properties;
    public final S settings;
    public final Map<String, Series> outputs = new LinkedHashMap<String, Series>();

    protected Study(StudyProperty properties, S settings) {
        this.properties = properties;
        this.settings = settings;
        for (OutputProperty op : properties.getOutputSeriesProperties()) {
            Series s = new Series(op.getKey());
            s.study = this;
            s.property = op;
            outputs.put(op.getKey(), s);
        }
    }

    /** Fills the output series from the input series. */
    protected abstract void compute();

    public final synchronized void calculate() {
        compute();
    }

    public S getSettings() {
        return settings;
    }

    public StudyProperty getProperties() {
        return properties;
    }

    public String getStudyCode() {
        return properties.getStudyCode();
    }

    public ChartData getChartData() {
        return settings.getChartData();
    }

    public Series getTimeStamps() {
        return getChartData().getTimeStamps();
    }

    public Series getOutputSeries(String code) {
        return outputs.get(code);
    }

    public Map<String, Series> getOutputs() {
        return outputs;
    }

    /** Copies of the outputs, calculated on the chart's current data. */
    public Map<String, Series> getDataCopy() {
        Map<String, Series> copy = new HashMap<String, Series>();
        synchronized (this) {
            compute();
            for (Map.Entry<String, Series> e : outputs.entrySet()) {
                copy.put(e.getKey(), e.getValue().copy());
            }
        }
        return copy;
    }

    /** The input values of one input, oldest first (empty when not connected). */
    protected double[] input(String name) {
        Series s = settings.getInputSeries(name);
        return s == null ? new double[0] : s.toArray();
    }

    protected void output(String name, double[] values) {
        outputs.get(name).setValues(values);
    }

    /** Code and parameter values, e.g. "SMA(14)". */
    public String getSigniature() {
        return settings.getSigniature();
    }

    /** Code, the input studies and the parameter values, e.g. "SMA(CHART(EURUSD,5),14)". */
    public String getJavaString() {
        StringBuilder b = new StringBuilder(getStudyCode()).append('(');
        List<Study<?>> sources = new ArrayList<Study<?>>();
        for (Series s : settings.getInputs().values()) {
            if (s != null && s.getStudy() != null && !sources.contains(s.getStudy())) {
                sources.add(s.getStudy());
            }
        }
        boolean first = true;
        for (Study<?> source : sources) {
            b.append(first ? "" : ",").append(source.getJavaString());
            first = false;
        }
        for (Object v : settings.getParameters().values()) {
            b.append(first ? "" : ",").append(StudySettings.format(v));
            first = false;
        }
        return b.append(')').toString();
    }

    /** The first loader opens the chart data under this study (its monitor starts). */
    @Override
    public void open() {
        if (getChartData() != null) {
            getChartData().addStudy(this);
        }
    }

    @Override
    public void close() {
        if (getChartData() != null) {
            getChartData().removeStudy(this);
        }
    }

    @Override
    public void onInterestGained(boolean first, ChartLoader interest) {
        if (first) {
            open();
        }
    }

    @Override
    public void onInterestLost(boolean last, ChartLoader interest) {
        if (last) {
            close();
        }
    }

    @Override
    public String toString() {
        return getJavaString();
    }
}

package app.chart.xml;

import app.chart.params.StudyColorValue;
import app.chart.plot.PlotSpec;
import app.util.pair.OptionPair;
import app.chart.plot.StudyPlot;
import app.chart.series2.PlotBase;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.SeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyLevel;
import com.veldefen.atas.framework.markets.properties.StudyProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A study of the chart database: its property, the default parameter values the database gives
 * it, its constant levels (e.g. RSI 30 and 70) and the plot specs its outputs are drawn with.
 */
public class ChartItemHolder {
    public final StudyProperty studyProperty;
    public final String name;
    public final boolean customized;
    public final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    public final Map<String, LabeledValue> ctValues = new LinkedHashMap<String, LabeledValue>();
    public final List<PlotSpec> plots = new ArrayList<PlotSpec>();
    public PlotDefaults plotDefaults;

    public ChartItemHolder(StudyProperty studyProperty, String name, boolean customized) {
        this.studyProperty = studyProperty;
        this.name = name;
        this.customized = customized;
    }

    public StudyProperty getStudyProperty() {
        return studyProperty;
    }

    public StudyProperty getProperty() {
        return studyProperty;
    }

    public String getStudyCode() {
        return studyProperty.getStudyCode();
    }

    public String getName() {
        return name;
    }

    public boolean isCustomized() {
        return customized;
    }

    // ---- default parameter values ----

    public void setDouble(String key, double value) {
        defaults.put(key, value);
    }

    public void setInt(String key, int value) {
        defaults.put(key, value);
    }

    public void setAlgo(String key, Object value) {
        defaults.put(key, value);
    }

    public void setString(String key, String value) {
        defaults.put(key, value);
    }

    public void setBool(String key, boolean value) {
        defaults.put(key, value);
    }

    public Object defaultObject(String key) {
        return defaults.get(key);
    }

    public Integer defaultInteger(String key) {
        Object v = defaults.get(key);
        return v instanceof Number ? ((Number) v).intValue() : null;
    }

    public Double defaultDouble(String key) {
        Object v = defaults.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : null;
    }

    public String defaultString(String key) {
        Object v = defaults.get(key);
        return v == null ? null : v.toString();
    }

    public Boolean defaultBoolean(String key) {
        Object v = defaults.get(key);
        return v instanceof Boolean ? (Boolean) v : null;
    }

    /** The defaults as study parameters (numbers as given, the rest as stored). */
    public HashMap<String, Object> getParameters() {
        return new HashMap<String, Object>(defaults);
    }

    // ---- constant levels ----

    public void setCtValue(String key, LabeledValue value) {
        ctValues.put(key, value);
    }

    public LabeledValue findValue(String key) {
        return ctValues.get(key);
    }

    public Map<String, LabeledValue> getAuxiliaryLevels() {
        return ctValues;
    }

    /** The label of the output with this key and the colours its plot is drawn in, or null for no such output. */
    public OptionPair<String, StudyLevel[]> findLevels(String key) {
        for (OutputProperty output : studyProperty.getOutputSeriesProperties()) {
            if (output.getKey().equals(key)) {
                PlotSpec spec = get(key);
                StudyColorValue[] colors = spec == null ? new StudyColorValue[0] : spec.getSeries();
                StudyLevel[] levels = new StudyLevel[colors.length];
                for (int i = 0; i < colors.length; i++) {
                    levels[i] = new StudyLevel(colors[i].getValue());
                }
                return new OptionPair<String, StudyLevel[]>(output.getLabel(Locale.getDefault()), levels);
            }
        }
        return null;
    }

    /** The input series property of this key, else the output series property of this key, or null. */
    public SeriesProperty findInputSeries(String key) {
        for (SeriesProperty p : studyProperty.getInputSeriesProperties()) {
            if (p.getKey().equals(key)) {
                return p;
            }
        }
        return studyProperty.getOutputSeriesProperty(key);
    }

    // ---- plot specs ----

    public void add(PlotSpec plot) {
        plots.add(plot);
    }

    /** The spec added last, null before any. */
    public PlotSpec getCurrent() {
        return plots.isEmpty() ? null : plots.get(plots.size() - 1);
    }

    /** The spec drawing the series written as this ref ("ma", "ma|zero"), or null. */
    public PlotSpec get(String seriesName) {
        for (PlotSpec p : plots) {
            if (seriesName.equals(p.getSeriesName())) {
                return p;
            }
        }
        return null;
    }

    public PlotSpec getItem(String seriesName) {
        return get(seriesName);
    }

    public int getPlotCount() {
        return plots.size();
    }

    public PlotSpec getPlotSpec(int index) {
        return plots.get(index);
    }

    public List<PlotSpec> getSpecEntries() {
        return plots;
    }

    public void setDefaults(PlotDefaults defaults) {
        this.plotDefaults = defaults;
    }

    /** Fills the specs' unset parameters from the database defaults again. */
    public void reset() {
        if (plotDefaults != null) {
            for (PlotSpec p : plots) {
                p.applyDefaults(plotDefaults);
            }
        }
    }

    /** Every output without a spec gets a line with the database's default line parameters. */
    public void buildMissingPlots(PlotDefaults defaults) {
        for (OutputProperty output : studyProperty.getOutputSeriesProperties()) {
            boolean found = false;
            for (PlotSpec p : plots) {
                for (int i = 0; i < p.getSeriesCount(); i++) {
                    found |= output.getKey().equals(p.getSeriesNameAt(i));
                }
            }
            if (!found && defaults.getDefaultLinePlotParameters() != null) {
                plots.add(new StudyPlot(defaults.getDefaultLinePlotParameters().copy(), output.getKey()));
            }
        }
    }

    /** The plots of a running study between the two bar indexes, one per spec that draws something. */
    public List<PlotBase> buildPlots(int seriesStart, int seriesEnd, HashMap<String, Double> params, ChartContext context, Study<?> study) {
        List<PlotBase> result = new ArrayList<PlotBase>();
        for (PlotSpec p : plots) {
            PlotBase plot = p.createPlotter(seriesStart, seriesEnd, context, study, params);
            if (plot != null) {
                result.add(plot);
            }
        }
        return result;
    }
}

package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one study instance: its parameter values by name and its input series by input
 * name. The chart data comes from the inputs (the study writing the first input), so a study on
 * top of another study (parent study) reads the same chart data.
 */
public class StudySettings {
    public final StudyProperty property;
    public final Map<String, Object> parameters = new LinkedHashMap<String, Object>();
    public final Map<String, Series> inputs = new LinkedHashMap<String, Series>();
    public ChartData chartData;

    public StudySettings(StudyProperty property, Map<String, Object> parameters, Map<String, Series> inputs) {
        this.property = property;
        if (property != null) {
            for (StudyParameterProperty<?> p : property.getParametersProperties()) {
                this.parameters.put(p.getName(), p.getValue());
            }
        }
        if (parameters != null) {
            for (Map.Entry<String, Object> e : parameters.entrySet()) {
                Object v = e.getValue();
                // a parameter handed over as its value kind stands for its default
                if (v instanceof StudyParameterValue) {
                    v = ((StudyParameterValue<?>) v).getDefaultValue();
                }
                // an algorithm given by its code (as the chart XML stores it) is looked up among the options
                StudyParameterProperty<?> p = property == null ? null : property.getParameterProperty(e.getKey());
                if (v instanceof String && p != null && p.getParameterValue() instanceof AlgoArrayParameterValue) {
                    StudyAlgorithm algo = ((AlgoArrayParameterValue) p.getParameterValue()).byCode((String) v);
                    v = algo != null ? algo : p.getValue();
                }
                this.parameters.put(e.getKey(), v);
            }
        }
        if (inputs != null) {
            this.inputs.putAll(inputs);
            for (Series s : inputs.values()) {
                if (s != null && s.getStudy() != null) {
                    chartData = s.getStudy().getChartData();
                    break;
                }
            }
        }
    }

    public StudyProperty getProperty() {
        return property;
    }

    public ChartData getChartData() {
        return chartData;
    }

    /**
     * The study the first input comes from (the chart study for a study on the prices), null for
     * the chart study itself.
     */
    public Study<?> getParentStudy() {
        for (Series s : inputs.values()) {
            if (s != null && s.getStudy() != null) {
                return s.getStudy();
            }
        }
        return null;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public Object getParameter(String name) {
        return parameters.get(name);
    }

    public int getInt(String name) {
        return ((Number) parameters.get(name)).intValue();
    }

    public double getDouble(String name) {
        return ((Number) parameters.get(name)).doubleValue();
    }

    public Map<String, Series> getInputs() {
        return inputs;
    }

    public Series getInputSeries(String name) {
        return inputs.get(name);
    }

    public Map<String, Series> getInputSeries() {
        return inputs;
    }

    public Map<String, Object> getInputParameters() {
        return parameters;
    }

    public StudyProperty getProperties() {
        return property;
    }

    /** Code and parameter values, e.g. "SMA(14)". */
    public String getSigniature() {
        StringBuilder b = new StringBuilder(property.getStudyCode()).append('(');
        boolean first = true;
        for (Object v : parameters.values()) {
            b.append(first ? "" : ",").append(format(v));
            first = false;
        }
        return b.append(')').toString();
    }

    /** "14" for 14, "2" for 2.0, "2.5", or an algorithm's code. */
    public static String format(Object value) {
        if (value instanceof StudyAlgorithm) {
            return ((StudyAlgorithm) value).getCode();
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return Long.toString(((Double) value).longValue());
        }
        return String.valueOf(value);
    }
}

package com.veldefen.atas.framework.markets.properties.values;

/** The value kind of a study parameter with its default and its allowed range. */
public class StudyParameterValue<T> {
    public final T defaultValue;
    public final double min;
    public final double max;

    public StudyParameterValue(T defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}

package com.veldefen.atas.framework.markets.properties;

import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;

import java.util.Locale;

/** One parameter of a study (e.g. "period" of SMA): its name, label and value kind with the default. */
public class StudyParameterProperty<T> {
    public final String name;
    public final String label;
    public final StudyParameterValue<T> parameterValue;

    public StudyParameterProperty(String name, String label, StudyParameterValue<T> parameterValue) {
        this.name = name;
        this.label = label;
        this.parameterValue = parameterValue;
    }

    public String getName() {
        return name;
    }

    public String getLabel(Locale locale) {
        return label;
    }

    /** The default value. */
    public T getValue() {
        return parameterValue.getDefaultValue();
    }

    public T getDefaultValue() {
        return parameterValue.getDefaultValue();
    }

    public StudyParameterValue<T> getParameterValue() {
        return parameterValue;
    }
}

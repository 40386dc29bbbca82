package com.veldefen.atas.framework.markets.properties;

import java.util.Locale;

/**
 * What a study is: its code (e.g. "SMA"), label, parameters, input and output series, and whether
 * it is drawn over the prices (overlay) or in a pane of its own.
 */
public class StudyProperty {
    public final String studyCode;
    public final String label;
    public final boolean overlayable;
    public final StudyParameterProperty<?>[] parametersProperties;
    public final StudyInputSeriesProperty[] inputSeriesProperties;
    public final OutputProperty[] outputSeriesProperties;

    public StudyProperty(String studyCode, String label, boolean overlayable, StudyParameterProperty<?>[] parametersProperties,
            StudyInputSeriesProperty[] inputSeriesProperties, OutputProperty[] outputSeriesProperties) {
        this.studyCode = studyCode;
        this.label = label;
        this.overlayable = overlayable;
        this.parametersProperties = parametersProperties;
        this.inputSeriesProperties = inputSeriesProperties;
        this.outputSeriesProperties = outputSeriesProperties;
    }

    /** The level an oscillator swings around (0 for MACD), NaN when it has none. */
    public double defaultNeutralValue = Double.NaN;

    public double getDefaultNeutralValue() {
        return defaultNeutralValue;
    }

    public String getStudyCode() {
        return studyCode;
    }

    public String getLabel(Locale locale) {
        return label;
    }

    /** The study's explanation shown under its name in the study list; none unless set. */
    public String description;

    public String getDescription(Locale locale) {
        return description;
    }

    public boolean isOverlayable() {
        return overlayable;
    }

    public StudyParameterProperty[] getParametersProperties() {
        return parametersProperties;
    }

    public StudyInputSeriesProperty[] getInputSeriesProperties() {
        return inputSeriesProperties;
    }

    public OutputProperty[] getOutputSeriesProperties() {
        return outputSeriesProperties;
    }

    /** The output with this key, or null. */
    public OutputProperty getOutputSeriesProperty(String key) {
        for (OutputProperty p : outputSeriesProperties) {
            if (p.getKey().equals(key)) {
                return p;
            }
        }
        return null;
    }

    public StudyParameterProperty<?> getParameterProperty(String name) {
        for (StudyParameterProperty<?> p : parametersProperties) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }
}

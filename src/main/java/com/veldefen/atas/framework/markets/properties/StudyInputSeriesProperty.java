package com.veldefen.atas.framework.markets.properties;

/** An input series of a study: the name under which it reads a series of the chart (or of another study). */
public class StudyInputSeriesProperty extends SeriesProperty {
    public StudyInputSeriesProperty(String key, String label) {
        super(key, label);
    }
}

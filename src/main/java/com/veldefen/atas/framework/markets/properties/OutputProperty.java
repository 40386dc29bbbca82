package com.veldefen.atas.framework.markets.properties;

/** An output series of a study, e.g. "sma" of SMA or "upper" of Bollinger bands. */
public class OutputProperty extends StudyInputSeriesProperty {
    public OutputProperty(String key, String label) {
        super(key, label);
    }
}

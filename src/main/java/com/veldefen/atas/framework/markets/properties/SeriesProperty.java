package com.veldefen.atas.framework.markets.properties;

import java.util.Locale;

/** A named series of a study (an input it reads or an output it writes), with its label. */
public class SeriesProperty {
    public final String key;
    public final String label;

    public SeriesProperty(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return key;
    }

    public String getLabel(Locale locale) {
        return label;
    }
}

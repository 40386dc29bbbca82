package com.veldefen.atas.framework.markets.studies.heikinashi;

/** Heikin-Ashi bars computed from the chart's opens, highs, lows and closes. */
public final class HeikinAshiProperty {
    public static final String STUDY_CODE = "HA";

    private HeikinAshiProperty() {
    }
}

/*
 * Maps each moving-average choice to a stored code, an on-screen label and the matching averaging
 * routine in Indicators, so a study can save the choice by code and later compute with it.
 */
package com.veldefen.atas.framework.markets.studies.ma;

import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.studies.Indicators;

import java.util.Locale;

/** Moving average types offered by the studies' "MA type" parameter. */
public enum MaType implements StudyAlgorithm {
    SMA("Simple"), EMA("Exponential"), WMA("Weighted");

    public final String label;

    MaType(String label) {
        this.label = label;
    }

    @Override
    public String getCode() {
        // The constant's own name, for example "WMA", so valueOf on a saved code gives the
        // constant back.
        return name();
    }

    @Override
    public String getLabel(Locale locale) {
        // The same English label is returned for every locale.
        return label;
    }

    public double[] apply(double[] values, int period) {
        switch (this) {
            case EMA:
                return Indicators.ema(values, period);
            case WMA:
                return Indicators.wma(values, period);
            // SMA lands here, since only EMA and WMA have cases of their own.
            default:
                return Indicators.sma(values, period);
        }
    }
}

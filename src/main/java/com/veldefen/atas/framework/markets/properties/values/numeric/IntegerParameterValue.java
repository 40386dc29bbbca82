package com.veldefen.atas.framework.markets.properties.values.numeric;

import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;

/** A whole-number study parameter (a period, a count) with its range. */
public class IntegerParameterValue extends StudyParameterValue<Integer> {
    public IntegerParameterValue(int defaultValue, int min, int max) {
        super(defaultValue, min, max);
    }
}

package com.veldefen.atas.framework.markets.properties.values.arrays;

import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;

/** A parameter whose value is one of a fixed list of algorithms (e.g. the moving average type). */
public class AlgoArrayParameterValue extends StudyParameterValue<StudyAlgorithm> {
    public final StudyAlgorithm[] options;

    public AlgoArrayParameterValue(StudyAlgorithm defaultValue, StudyAlgorithm[] options) {
        super(defaultValue, 0, options.length - 1);
        this.options = options;
    }

    public StudyAlgorithm[] getOptions() {
        return options;
    }

    public StudyAlgorithm[] getValues() {
        return options;
    }

    /** The option with this code, or null. */
    public StudyAlgorithm byCode(String code) {
        for (StudyAlgorithm o : options) {
            if (o.getCode().equals(code)) {
                return o;
            }
        }
        return null;
    }
}

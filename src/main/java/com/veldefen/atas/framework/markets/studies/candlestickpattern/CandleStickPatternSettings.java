/*
 * Gives typed access to the "algo" parameter. getCandleStickAlgo casts whatever value is stored
 * under that name, so a value of any other type there throws ClassCastException.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Map;

public class CandleStickPatternSettings extends StudySettings {
    public CandleStickPatternSettings(StudyProperty property, Map<String, Object> parameters, Map<String, Series> inputs) {
        super(property, parameters, inputs);
    }

    public CandleStickAlgo getCandleStickAlgo() {
        return (CandleStickAlgo) getParameter("algo");
    }
}

/*
 * Declares the candlestick pattern study under the code "CSP", drawn over the prices, with a
 * single "algo" parameter that offers every CandleStickAlgo constant and defaults to DOJI. Its
 * input keys and its "pattern" output key are the names CandleStickPattern reads and writes, so a
 * key renamed here must be renamed there too.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.properties.OutputProperty;
import com.veldefen.atas.framework.markets.properties.StudyInputSeriesProperty;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;

/** The candlestick pattern study: one pattern (algo parameter) searched on the chart's bars. */
public class CandleStickPatternProperty extends StudyProperty {
    public static final String STUDY_CODE = "CSP";

    public CandleStickPatternProperty() {
        // The option list gives the parameter a range of 0 to 3, one index for each constant.
        super(STUDY_CODE, "Candlestick pattern", true,
                new StudyParameterProperty<?>[]{new StudyParameterProperty<>("algo", "Pattern",
                        new AlgoArrayParameterValue(CandleStickAlgo.DOJI, CandleStickAlgo.values()))},
                new StudyInputSeriesProperty[]{new StudyInputSeriesProperty("opens", "Open"), new StudyInputSeriesProperty("highs", "High"),
                        new StudyInputSeriesProperty("lows", "Low"), new StudyInputSeriesProperty("closes", "Close")},
                new OutputProperty[]{new OutputProperty("pattern", "Pattern")});
    }
}

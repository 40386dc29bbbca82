/*
 * Runs the pattern chosen in the settings over every bar of the chart's opens, highs, lows and
 * closes, and writes a single "pattern" series of the same length.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.studies.Indicators;

/** Marks each bar where the pattern ends with that bar's high; NaN where it does not. */
public class CandleStickPattern extends Study<CandleStickPatternSettings> {
    public CandleStickPattern(StudyProperty properties, CandleStickPatternSettings settings) {
        super(properties, settings);
    }

    @Override
    protected void compute() {
        double[] o = input("opens");
        double[] h = input("highs");
        double[] l = input("lows");
        double[] c = input("closes");
        double[] r = Indicators.nan(c.length);
        CandleStickAlgo algo = getSettings().getCandleStickAlgo();
        for (int i = 0; i < c.length; i++) {
            if (algo.matches(o, h, l, c, i)) {
                // A match is marked at the bar's high. Every other bar stays NaN, so the series is
                // undefined there.
                r[i] = h[i];
            }
        }
        output("pattern", r);
    }
}

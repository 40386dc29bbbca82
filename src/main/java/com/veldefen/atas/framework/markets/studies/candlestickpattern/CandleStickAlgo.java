/*
 * Lists the candlestick patterns, each with a label, a code and the number of bars it spans. The
 * code is the constant's name, which AlgoArrayParameterValue.byCode matches. matches tests the bar
 * at index i against the open, high, low and close arrays.
 */
package com.veldefen.atas.framework.markets.studies.candlestickpattern;

import com.veldefen.atas.framework.markets.StudyAlgorithm;

import java.util.Locale;

/** The candlestick patterns and how many bars each spans. matches looks at the bar i and those before it. */
public enum CandleStickAlgo implements StudyAlgorithm {
    DOJI("Doji", 1), HAMMER("Hammer", 1), BULLISH_ENGULFING("Bullish engulfing", 2), BEARISH_ENGULFING("Bearish engulfing", 2);

    public final String label;
    public final int algoLength;

    CandleStickAlgo(String label, int algoLength) {
        this.label = label;
        this.algoLength = algoLength;
    }

    @Override
    public String getCode() {
        return name();
    }

    @Override
    public String getLabel(Locale locale) {
        return label;
    }

    public int getAlgoLength() {
        return algoLength;
    }

    public boolean matches(double[] o, double[] h, double[] l, double[] c, int i) {
        // This keeps the two-bar patterns from reading index -1 at i = 0.
        if (i + 1 < algoLength) {
            return false;
        }
        double body = Math.abs(c[i] - o[i]);
        double range = h[i] - l[i];
        switch (this) {
            case DOJI:
                // A range of 2 allows a body of at most 0.2.
                return range > 0 && body <= range * 0.1;
            case HAMMER:
                return range > 0 && body > 0 && Math.min(o[i], c[i]) - l[i] >= 2 * body && h[i] - Math.max(o[i], c[i]) <= body;
            case BULLISH_ENGULFING:
                return c[i - 1] < o[i - 1] && c[i] > o[i] && o[i] <= c[i - 1] && c[i] >= o[i - 1];
            // Only BEARISH_ENGULFING reaches here: a rising bar followed by a falling one that
            // opens at or above the first bar's close and closes at or below its open.
            default:
                return c[i - 1] > o[i - 1] && c[i] < o[i] && o[i] >= c[i - 1] && c[i] <= o[i - 1];
        }
    }
}

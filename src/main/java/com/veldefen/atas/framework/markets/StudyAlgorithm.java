package com.veldefen.atas.framework.markets;

import java.util.Locale;

/**
 * A choosable algorithm of a study parameter: a moving average type or a candlestick pattern.
 * CANDLESTICK stands for the candlestick pattern study as a whole in the study lists.
 */
public interface StudyAlgorithm {
    StudyAlgorithm CANDLESTICK = new StudyAlgorithm() {
        @Override
        public String getCode() {
            return "CSP";
        }

        @Override
        public String getLabel(Locale locale) {
            return "Candlestick patterns";
        }
    };

    String getCode();

    String getLabel(Locale locale);
}

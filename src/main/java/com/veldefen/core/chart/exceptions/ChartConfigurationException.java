package com.veldefen.core.chart.exceptions;

/** The chart SDK cannot start: bad config, missing files, or a licence that is not valid. */
public class ChartConfigurationException extends Exception {
    public ChartConfigurationException(String message) {
        super(message);
    }

    public ChartConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}

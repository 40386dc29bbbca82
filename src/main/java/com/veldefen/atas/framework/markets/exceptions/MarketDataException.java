package com.veldefen.atas.framework.markets.exceptions;

/** A market-data request, chart load or study computation that failed. */
public class MarketDataException extends Exception {
    public MarketDataException(String message) {
        super(message);
    }

    public MarketDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public MarketDataException(Throwable cause) {
        super(cause);
    }
}

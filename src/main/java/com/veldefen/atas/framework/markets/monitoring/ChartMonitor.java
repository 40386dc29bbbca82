package com.veldefen.atas.framework.markets.monitoring;

/**
 * A request to keep a symbol's bars of one time scale coming: totalCount bars are wanted, of
 * which loadedCount are already there, the newest at timeValue; answers go to the listener.
 */
public class ChartMonitor {
    public final String symbol;
    public final int timeframe;
    public final int totalCount;
    public final int loadedCount;
    public final double timeValue;
    public final ChartMonitorListener listener;

    public ChartMonitor(String symbol, int timeframe, int totalCount, int loadedCount, double timeValue,
            ChartMonitorListener listener) {
        this.symbol = symbol;
        this.timeframe = timeframe;
        this.totalCount = totalCount;
        this.loadedCount = loadedCount;
        this.timeValue = timeValue;
        this.listener = listener;
    }

    public String getSymbol() {
        return symbol;
    }

    public int getTimeframe() {
        return timeframe;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPoints() {
        return totalCount;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    /** The bars still to load run from the loaded ones up to the total. */
    public int getStartIndex() {
        return loadedCount;
    }

    public int getEndIndex() {
        return totalCount;
    }

    public double getTimeValue() {
        return timeValue;
    }

    public ChartMonitorListener getListener() {
        return listener;
    }
}

package com.veldefen.atas.framework.markets.chart;

/** Bars answered by the feed: one column per value code (open, high, low, close, median, volume). */
public interface ChartResponse {
    long getCreatedAt();

    double[] getValues(short type);
}

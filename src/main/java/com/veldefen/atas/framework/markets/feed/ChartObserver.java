package com.veldefen.atas.framework.markets.feed;

/** A subscriber to an instrument's live bar updates on a feed. */
public interface ChartObserver {
    String getSymbol();
}

package com.veldefen.atas.framework.markets.feed;

import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;

/** One instrument's feed: live updates for observers, bar loads (snapshots) for chart monitors. */
public interface MarketFeed {
    void subscribe(ChartObserver observer);

    void unsubscribe(ChartObserver observer);

    void requestSnapshot(ChartMonitor monitor);

    void cancelSnapshot(ChartMonitor monitor);
}

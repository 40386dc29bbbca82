package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;

/** The feed an instrument's charts are monitored through: it answers a monitor with bars, then updates. */
public interface InstrumentConnection {
    void startMonitoring(ChartMonitor monitor);

    void stopMonitoring(ChartMonitor monitor);

    MarketSession getSession();

    String getExchangeName();
}

package com.veldefen.atas.framework.markets.monitoring;

import com.veldefen.atas.framework.markets.chart.ChartResponse;

/** Receives the bars a ChartMonitor asked for, or why they could not come. */
public interface ChartMonitorListener {
    void onError(ChartMonitor target, String errorMessage);

    void onData(ChartMonitor target, ChartResponse data);
}

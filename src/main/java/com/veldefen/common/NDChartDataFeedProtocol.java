package com.veldefen.common;

import org.json.JSONException;

/** What the app supplies to the chart SDK as its data feed: instruments, history and live bars. */
public interface NDChartDataFeedProtocol {
    long[] getAvailableTimescales();

    int requestInstrumentList(NDChartAvailableInstrumentsCallback callback) throws JSONException;

    int snapshotChart(String symbolCode, String symbolExchange, int timescale, int interval, int startDate, int endDate,
                      NDChartField priceBasis, NDChartSnapshotRequestCallback callback);

    int startMonitorChart(String symbolCode, String symbolExchange, int interval, NDChartField priceBasis,
                          NDChartMonitorRequestCallback callback);

    void stopMonitorChart(int subscriptionId);
}

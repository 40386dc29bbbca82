/*
 * Declares the presenter's operations: switching symbols, loading API config and chart settings,
 * saving per-symbol or global settings, deleting settings, and exposing the chart's data feed.
 */
package com.belmenex.mtxcharts.view.chart;

import com.veldefen.common.NDChartDataFeedProtocol;

import app.nav.Presenter;

/**
 * Presenter tarafı contract
 */
public interface ChartPresenter extends Presenter<ChartView> {

    void changeSymbol(String symbol);

    void setSymbolCode(String symbol);

    void loadApiConfig();

    void loadChartSettings();

    void saveGlobalChartSettings();

    void saveChartSettings();

    void deleteChartSettings();

    NDChartDataFeedProtocol getDataFeed();

}

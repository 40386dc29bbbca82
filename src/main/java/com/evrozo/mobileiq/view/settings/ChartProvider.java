package com.evrozo.mobileiq.view.settings;

/**
 * Which chart draws the symbol charts: the user's graph tool setting, by its code (the ordinal):
 * 0 the native chart, 1 the web chart (SideMenuAdapter and SymbolChartPresenterImpl read it so).
 */
public enum ChartProvider {
    VELDEFEN,
    TRADING_VIEW
}

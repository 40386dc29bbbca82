/*
 * Chart drawing styles; NDChartListener.canChangeChartType may refuse a switch between two of
 * them.
 */
package com.veldefen.common;

public enum NDChartType {
    CANDLE_STICK, OHLC, HLC, LINE_CHART, LINE_DOT, LINE_AREA_CHART, HEIKIN_ASHI, BAR_CHART
}

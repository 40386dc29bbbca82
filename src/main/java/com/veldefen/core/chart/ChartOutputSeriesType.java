package com.veldefen.core.chart;

/** Which price series a chart offers to studies: any, the plain bars, or Heikin-Ashi bars. */
public enum ChartOutputSeriesType {
    ALL, OHLC, HA
}

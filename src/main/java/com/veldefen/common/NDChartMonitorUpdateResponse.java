package com.veldefen.common;

/** One live update of the current bar. */
public interface NDChartMonitorUpdateResponse {
    double getTimeStamp();
    double getClose();
    double getVolume();
    double getOpenInterest();
}

package com.veldefen.common;

/** The first update of a monitor: the bar as it stands when monitoring starts. */
public interface NDChartMonitorFirstUpdateResponse extends NDChartMonitorUpdateResponse {
}

/*
 * Receives a monitor's updates by request id: the first response, later ones, or notice that it is
 * unavailable.
 */
package com.veldefen.common;

public interface NDChartMonitorRequestCallback {
    void monitorChartFirstResponse(int requestId, NDChartMonitorFirstUpdateResponse response);

    void monitorChartResponse(int requestId, NDChartMonitorUpdateResponse response);

    void unavailableMonitorChartRequest(int requestId);
}

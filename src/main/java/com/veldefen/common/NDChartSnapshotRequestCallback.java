/*
 * Receives a history snapshot by request id, or notice that it is unavailable.
 */
package com.veldefen.common;

public interface NDChartSnapshotRequestCallback {
    void snapshotChartResponse(int requestId, NDChartSnapshotResponse response);

    void unavailableSnapshotChartRequest(int requestId);
}

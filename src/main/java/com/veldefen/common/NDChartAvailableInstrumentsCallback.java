/*
 * Receives the instrument list for a request, matched by request id.
 */
package com.veldefen.common;

import java.util.List;

public interface NDChartAvailableInstrumentsCallback {
    void availableInstrumentsResponse(int requestId, List<NDChartInstrument> instruments);
}

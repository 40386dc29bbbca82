/*
 * Receives the outcome of a bridge order call: its response data, or a status change.
 */
package app.order.bridge;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

import app.task.ResultException;

public interface OrderBridgeCallback {

    void onOrderResponse(MTXBridgeOrderResponseData orderResponseData);
    void onStatusChanged(ResultException pDataResult);
}

/*
 * Singleton converter that writes an order response to BridgeItemsCaching via
 * setLastOrderResponseData, shared with OrderDataMapper and OrderResponseMapper, and returns the
 * input as is; a wrong type fails the cast before anything is stored.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

/**
 * Mapper class of response data model for order
 *
 */
public final class OrderResponseDataMapper implements ResponseConverter {

	public static final OrderResponseDataMapper INSTANCE = new OrderResponseDataMapper();

	private OrderResponseDataMapper() {}

	@Override
	public Object convert(Object data) {
		BridgeItemsCaching.getInstance().setLastOrderResponseData((MTXBridgeOrderResponseData)data );
		return data;
	}
}

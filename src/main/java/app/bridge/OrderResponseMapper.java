/*
 * Singleton converter that casts the data to an order response, passes it to
 * BridgeItemsCaching.setLastOrderResponseData and returns it; the cast runs first, so a wrong type
 * stores nothing.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

/**
 * Mapper class of response data model for order
 */
public final class OrderResponseMapper implements ResponseConverter {

	public static final OrderResponseMapper INSTANCE = new OrderResponseMapper();

	private OrderResponseMapper() {}

	@Override
	public Object convert(Object data) {
		BridgeItemsCaching.getInstance().setLastOrderResponseData((MTXBridgeOrderResponseData)data );
		return data;
	}
}

/*
 * Singleton converter that saves an order response through setLastOrderResponseData, the same
 * setter OrderResponseDataMapper and OrderResponseMapper call, then returns the input unchanged.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;

/**
 * Mapper class of response data model for order
 *
 */
public final class OrderDataMapper implements ResponseConverter {

	public static final OrderDataMapper INSTANCE = new OrderDataMapper();

	private OrderDataMapper() {}

	@Override
	public Object convert(Object data) {
		BridgeItemsCaching.getInstance().setLastOrderResponseData((MTXBridgeOrderResponseData)data );
		return data;
	}
}

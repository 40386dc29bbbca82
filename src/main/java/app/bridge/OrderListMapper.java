/*
 * Singleton converter that stores an order list through setFilteredOrderItemsList, exactly as
 * OrderListV2Mapper does, and returns the input object itself rather than a transformed copy.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

/**
 * Mapper class of response data model for order list
 *
 */
public final class OrderListMapper implements ResponseConverter {


	public static final OrderListMapper INSTANCE = new OrderListMapper();

	private OrderListMapper() {}

	@Override
	public Object convert(Object data) {
		BridgeItemsCaching.getInstance().setFilteredOrderItemsList((MTXBridgeOrderList)data );
		return data;
	}


}

/*
 * Singleton converter whose behavior matches OrderListMapper: it casts the data to an order list,
 * stores it as the filtered order list in BridgeItemsCaching, and returns it.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

/**
 * Mapper class of response data model for order list
 *
 */
public final class OrderListV2Mapper implements ResponseConverter {

	public static final OrderListV2Mapper INSTANCE = new OrderListV2Mapper();

	private OrderListV2Mapper() {
	}

	@Override
	public Object convert(Object data ) {
		BridgeItemsCaching.getInstance().setFilteredOrderItemsList((MTXBridgeOrderList)data );
		return data;
	}
}

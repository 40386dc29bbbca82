/*
 * Singleton converter that caches a position list in BridgeItemsCaching and returns the same
 * reference, leaving conversion a pass-through apart from that side effect.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;

public final class PositionListMapper implements ResponseConverter {

	public static final PositionListMapper INSTANCE = new PositionListMapper();

	private PositionListMapper() {}

	@Override
	public Object convert(Object data ) {
		BridgeItemsCaching.getInstance().setPositionItemList((MTXBridgePositionList)data );
		return data;
	}
}

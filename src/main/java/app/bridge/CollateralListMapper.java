/*
 * Singleton converter that hands a collateral list to BridgeItemsCaching and returns it unchanged,
 * so the caller still gets the original object; a non-matching type throws ClassCastException.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;

public final class CollateralListMapper implements ResponseConverter {

	public static final CollateralListMapper INSTANCE = new CollateralListMapper();

	private CollateralListMapper() {
	}

	@Override
	public Object convert( Object data ) {
		BridgeItemsCaching.getInstance().setCollateralItemsList((MTXBridgeCollateralList)data );
		return data;
	}
}

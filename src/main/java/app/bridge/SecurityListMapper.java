package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;

/**
 * Mapper class of response list model for security model list
 *
 */
public final class SecurityListMapper implements ResponseConverter {

	public static final SecurityListMapper INSTANCE = new SecurityListMapper();

	private SecurityListMapper() {}

	@Override
	public Object convert(Object data ) {
		// Side effect only: stores the cast list and returns the same object. A different type
		// throws ClassCastException.
		BridgeItemsCaching.getInstance().setSecurityItemsList((MTXBridgeSecurityList)data );
		return data;
	}
}

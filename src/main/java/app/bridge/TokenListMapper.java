/*
 * Singleton converter that stores a token list response in BridgeItemsCaching as its symbol items
 * and returns the input itself; an input of another type fails the cast first.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;

/**
 * Mapper class of response model for token list
 *
 */
public final class TokenListMapper implements ResponseConverter {

	public static final TokenListMapper INSTANCE = new TokenListMapper();

	private TokenListMapper() {}

	@Override
	public Object convert(Object data) {

		BridgeItemsCaching.getInstance().setSymbolItems((MTXBridgeTokenListResponse) data);
		return data;
	}

}

/*
 * Singleton converter that stores an incoming BaseResponse in the BridgeItemsCaching instance and
 * hands the same object back unchanged; any other type fails the cast.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.models.response.BaseResponse;

/**
 * Mapper class of response model
 *
 */
public final class BaseResponseMapper implements ResponseConverter {

	public static final BaseResponseMapper INSTANCE = new BaseResponseMapper();

	private BaseResponseMapper() {
	}

	@Override
	public Object convert(Object data) {
		BridgeItemsCaching.getInstance().setBaseResponse((BaseResponse)data );
		return data;
	}
}

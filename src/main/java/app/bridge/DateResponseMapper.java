/*
 * Singleton converter that records a DateResponse in BridgeItemsCaching as a side effect and
 * passes the same object through; data of any other type throws ClassCastException.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.DateResponse;

/**
 * Mapper class of response model for {@link DateResponse}
 *
 */
public final class DateResponseMapper implements ResponseConverter {

	public static final DateResponseMapper INSTANCE = new DateResponseMapper();

	private DateResponseMapper() {
	}

	@Override
	public Object convert(Object data) {
		BridgeItemsCaching.getInstance().setDateResponse((DateResponse)data );
		return data;
	}



}

/*
 * Singleton converter that passes a reports object to setReportItemsListStatus and returns it
 * untouched; data of another type throws ClassCastException before anything is stored.
 */
package app.bridge;

import app.request.ResponseConverter;

import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;

/**
 *  Mapper class of response data model for reports
 *
 */
public final class ReportsMapper implements ResponseConverter {

	public static final ReportsMapper INSTANCE = new ReportsMapper();

	private ReportsMapper() {
	}

	@Override
	public Object convert( Object data ) {
		BridgeItemsCaching.getInstance().setReportItemsListStatus((MTXBridgeReports)data );
		return data;
	}
}

/*
 * Declares the Retrofit calls to the bridge backend. Each method form-encodes the caller's map as
 * POST fields and sends them to one shared path string, so the fields, not the path, decide what
 * runs. The methods differ only in the type the converter parses the reply into, from a raw Gson
 * JsonObject to typed order, position, collateral, security, token, report and date models. Each
 * returns an unexecuted Call that the caller must execute or enqueue.
 */
package app.bridge.api;

import com.belmenex.bridgemodule.data.models.DateResponse;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every endpoint posts form fields to the same relative path, so the path never selects the
 * operation. Each method only fixes how the response body is parsed.
 */
public interface BridgeService {
	/**
	 * Leaves the reply unparsed as a JsonObject, for replies with no model type of their own.
	 */
	@FormUrlEncoded
	@POST(" ")
	Call<JsonObject> fetchResult(@FieldMap Map<String, String> params);

	/**
	 * FormUrlEncoded with FieldMap sends each map entry as one name=value field; Retrofit rejects
	 * a null map, key or value.
	 */
	@FormUrlEncoded
	@POST(" ")
	Call<MTXBridgeOrderResponseData> fetchOrderData(@FieldMap Map<String, String> params);

	/**
	 * These annotations appear in the opposite order from the methods above; Retrofit reads them
	 * the same either way.
	 */
	@POST(" ")
	@FormUrlEncoded
	Call<BaseResponse> fetchBase(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeSecurityList> fetchSecurityList(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<DateResponse> fetchDate(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeTokenListResponse> fetchTokenList(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeReports> fetchReports(@FieldMap Map<String, String> params);

	/**
	 * fetchOrderData, fetchOrderResponse and fetchOrderUpdate share one request shape and one
	 * response type; only the params a caller builds differ.
	 */
	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeOrderResponseData> fetchOrderResponse(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeOrderResponseData> fetchOrderUpdate(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeCollateralList> fetchCollateralList(@FieldMap Map<String, String> params);

	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgePositionList> fetchPositionList(@FieldMap Map<String, String> params);

	/**
	 * Replies parse into MTXBridgeOrderList, the type BridgeItemsCaching stores through
	 * setFilteredOrderItemsList.
	 */
	@POST(" ")
	@FormUrlEncoded
	Call<MTXBridgeOrderList> fetchOrderList(@FieldMap Map<String, String> params);
}

/*
 * Builds and sends asynchronous trading requests over Retrofit: security, order, position,
 * collateral, report, token and server-date lookups, plus placing, replacing and cancelling
 * orders. Each public request method fills a LinkedHashMap from RequestFactory.buildParams with
 * keys such as ExchangeID and an AccountID looked up in the BridgeSession singleton. It then
 * enqueues the call on a BridgeService built for one of two codes held by BridgeSession. Replies
 * reach small inner Callback classes, which hand the response and a transform to
 * ResponseHandler.handleResponse. Every transform except the server-date one writes the session
 * key from the reply back into BridgeSession, so each answered call refreshes that shared state.
 * Transport failures go to ResponseHandler.notifyFailure for the caller's ResultListener.
 */
package app.bridge;

import com.belmenex.bridgemodule.data.models.DateResponse;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderResponseData;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.bridgemodule.data.models.report.MTXBridgeReports;
import com.belmenex.bridgemodule.data.models.securitylist.MTXBridgeSecurityList;
import com.belmenex.bridgemodule.data.models.tokenList.MTXBridgeTokenListResponse;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.api.BridgeService;

import app.trading.codes.CodeCategory;
import app.trading.codes.MarketSegment;
import app.trading.codes.TimeInForce;

import h.e.a.dispatch.ResponseHandler;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;

import app.network.api.LoginService;
import app.network.api.NotificationApi;
import app.network.api.OrderService;
import app.network.api.RiskMessageService;
import app.bridge.login.BridgeLoginService;

import app.request.RequestKeys;
import app.request.ResultListener;

import app.service.ResultException;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TradingApi {
    /**
     * Created by getInstance on its first call. The public constructor never sets it, so objects
     * made with new stay separate from this shared one.
     */
    private static TradingApi instance;

    /**
     * Starts empty and changes only through setUserCode. getCollateral is the only reader.
     */
    private String userCode = "";


    /**
     * Lazily creates the shared instance. On that first call it also calls
     * BridgeSession.getInstance(), so the session singleton exists before any request reads it.
     */
    public static TradingApi getInstance() {
        if (instance == null) {
            instance = new TradingApi();
            BridgeSession.getInstance();
        }
        return instance;
    }

    /**
     * Builds the service for the code from BridgeSession.getExchangeCode(). Only getServerDate
     * uses it, for login types other than KURUM.
     */
    private BridgeService getBrokerService() {
        return createService(BridgeSession.getInstance().getExchangeCode());
    }
    /**
     * Builds the service for the value of BridgeSession.getPendingMessage(). Every request method
     * routes through this one, except the non-KURUM branch of getServerDate.
     */
    private BridgeService getKurumService() {
        return createService(BridgeSession.getInstance().getPendingMessage());
    }
    /**
     * Gets the Retrofit instance that RetrofitClientFactory holds for the given code and creates a
     * new BridgeService proxy from it. Because the code is read from BridgeSession on every
     * request, a changed code takes effect on the next call without rebuilding this object.
     */
    private BridgeService createService(String exchanegCode) {
        return RetrofitClientFactory.INSTANCE.getRetrofit(exchanegCode).create(BridgeService.class);
    }

    /**
     * These accessors keep no state here. Each returns the getInstance() result of the service
     * class named in its return type.
     */
    public BridgeLoginService getTokenManager() {
        return BridgeLoginService.getInstance();
    }
    public NotificationApi getAccountManager() {
        return NotificationApi.getInstance();
    }
    public OrderService getOrderManager() {
        return OrderService.getInstance();
    }
    public LoginService getSettingsManager() {
        return LoginService.getInstance();
    }
    public RiskMessageService getReportManager() {
        return RiskMessageService.getInstance();
    }


    public TradingApi() {}

    /**
     * Looks up securities by symbol. Unlike the other requests, it puts the current session key
     * into the map itself. It uses the account of the ISE_Futures segment rather than one from the
     * caller.
     */
    public void getSecurityList(String symbol, final ResultListener<MTXBridgeSecurityList> listener) {
        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("Symbol", symbol);
        params.put("SessionKey", BridgeSession.getInstance().getSessionKey());
        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(MarketSegment.ISE_Futures.getValue()));

        Callback<MTXBridgeSecurityList> callback = new SecurityListCallback(this, listener);

        // The reply's session key replaces the one just sent, so a later call of this method sends
        // the newer key.
        getKurumService().fetchSecurityList(params).enqueue(callback);
    }
    /**
     * Fetches orders for the ISE_Shares account only. The callback also turns the reply's header
     * lines into a map before the listener sees the list.
     */
    public void getOrders(final ResultListener<MTXBridgeOrderList> listener) {

        BridgeSession session = BridgeSession.getInstance();
        String accountId = session.getExchangeAccountValue(MarketSegment.ISE_Shares.getValue());
        LinkedHashMap<String, String > params = RequestFactory.buildParams("");
        params.put("AccountID", accountId);
        params.put("ExchangeID", MarketSegment.ISE_Shares.getValue());

        OrderListCallback callback = new OrderListCallback(this,listener);

        getKurumService().fetchOrderList(params).enqueue(callback);
    }
    /**
     * Requests collateral for one exchange, with the account looked up from BridgeSession for that
     * same exchange code.
     */
    public void getCollateral(final String exchangeCode, CodeCategory category, final ResultListener<MTXBridgeCollateralList> listener) {
        LinkedHashMap<String, String> params = RequestFactory.buildParams("BB");
        params.put("ExchangeID", exchangeCode);

        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        // Carries whatever setUserCode last stored, so requests made before any setUserCode call
        // send the initial empty value.
        params.put("", userCode);
        // Action is always present in the map. It holds the category's code, or an empty value
        // when no category is given.
        if (category != null) {
            params.put("Action", category.getCode());
        } else {
            params.put("Action", "");
        }

        CollateralCallback callback = new CollateralCallback(this,listener);

        getKurumService().fetchCollateralList(params).enqueue(callback);
    }
    /**
     * Parameters come from RequestFactory.buildRequest with the login type, not from buildParams.
     * The login type also picks the endpoint: KURUM goes to getKurumService, and any other value
     * goes to getBrokerService.
     */
    public void getServerDate(LoginType loginType, final ResultListener<DateResponse> listener) {
        RequestData requestData = RequestFactory.buildRequest(loginType, "");

        DateCallback callback = new DateCallback(this,listener);

        if (loginType == LoginType.KURUM) {
            getKurumService().fetchDate(requestData.getParams()).enqueue(callback);
        } else {
            getBrokerService().fetchDate(requestData.getParams()).enqueue(callback);
        }
    }
    /**
     * The caller supplies the account id here rather than having it looked up from BridgeSession.
     * The exchange segment must be non-null because getValue is called on it.
     */
    public void cancelOrders(MarketSegment exchangeCode, String accountId, final ResultListener<BaseResponse> listener) {
       LinkedHashMap<String, String> params = RequestFactory.buildParams("");
       params.put("ExchangeID", exchangeCode.getValue());
       params.put("AccountID", accountId);

       BaseResponseCallback callback = new BaseResponseCallback(this, listener);

       getKurumService().fetchBase(params).enqueue(callback);
    }
    /**
     * Places a new order built from the item. Non-string fields are turned into text by
     * concatenation, so a null field is sent as the text "null". Optional fields are added only
     * when present, and the reply's session key is stored by OrderPlaceCallback.
     */
    public void sendOrder(MTXBridgeOrderItem item, final ResultListener<MTXBridgeOrderResponseData> listener) {

        LinkedHashMap<String, String> params = RequestFactory.buildParams("");

        params.put("",item.getID().getClOrdID());
        params.put("Side",item.getSide());
        params.put("MarketCode",item.getMarketCode());
        params.put("Symbol",item.getSymbol());
        params.put("ExchangeID",item.getExchangeId());
        // The account is looked up by the item's own exchange id, so an order for another segment
        // uses that segment's account.
        params.put("AccountID",BridgeSession.getInstance().getExchangeAccountValue(item.getExchangeId()));
        params.put("PositionEffect", "" + item.getPositionEffect());
        params.put("OrderType", "" + item.getOrderType());
        params.put("LimitPrice", "" + item.getLimitPrice());
        params.put("StopPrice", "" + item.getStopPx());
        // The quantity is truncated toward zero by intValue, so 12.7 is sent as 12. A value
        // outside the int range keeps only its low 32 bits.
        params.put("Quantity", "" + new BigDecimal(item.getOrderQty()).intValue());
        params.put("TimeInForce", "" + item.getTimeInForce());

        // Sent exactly as stored on the item. Only replaceOrder reformats the expire date, and
        // only for good-till-date orders.
        String generatedExpireDate = item.getExpireDate();

        params.put("ExpireDate", generatedExpireDate);
        params.put("TransactionType", item.getTransactionType());

        // A null parent ID becomes an empty value here instead of the text concatenation would
        // produce.
        String parentRef = "";
        if(item.getID().getParentID() != null) {
            parentRef = item.getID().getParentID();
        }
        params.put("ParentRef", parentRef);
        // Truncated toward zero in the same way as Quantity.
        params.put("MaxFloor", "" + new BigDecimal(item.getMaxFloor()).intValue());

        // These four optional keys are added only when the item's value is non-null. Absent values
        // leave the key out of the map entirely.
        if (item.getRiskMessageKey() != null) {
            params.put("9000", item.getRiskMessageKey());
        }

        if(item.getTradingSessionId()!= null){
            params.put("TradingSessionId", item.getTradingSessionId());
        }

        // Both trigger keys are put unconditionally, even when the item has no trigger.
        params.put(RequestKeys.triggerSymbol, item.getTriggerSymbol());

        params.put(RequestKeys.triggerType, item.getTriggerType());

        // getMarketName() must not return null, since isEmpty is called on it. An empty name
        // leaves PhoneNumber out.
        if(!BridgeSession.getInstance().getMarketName().isEmpty()){
            params.put("PhoneNumber",BridgeSession.getInstance().getMarketName());
        }

        if (item.getSubType() != null) {
            params.put("SubType", String.valueOf(item.getSubType()));
        }

        if (item.getNotificationParam()!=null) {
            params.put("Notification", item.getNotificationParam());
        }

        // Filter is added only for ISE_Shares orders with a non-empty trigger symbol. The exchange
        // id is null-checked first because it comes from the item.
        if (item.getExchangeId()!=null && item.getExchangeId().equals(MarketSegment.ISE_Shares.getValue())) {
            if (item.getTriggerSymbol()!=null && !item.getTriggerSymbol().isEmpty()) {
                params.put("Filter", "");
            }
        }


        OrderPlaceCallback callback = new OrderPlaceCallback(this,listener);

        getKurumService().fetchOrderUpdate(params).enqueue(callback);
    }

    /**
     * Cancels one order, identified by the item's client, order and parent ids. The account is
     * looked up for the exchange code passed in, which must be non-null since equals is called on
     * it.
     */
    public void cancelOrder(final String exchangeCode, final MTXBridgeOrderItem item, final ResultListener<MTXBridgeOrderResponseData> listener) {

        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("", item.getID().getClOrdID());
        params.put("ExchangeID",exchangeCode);
        params.put("AccountID",BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        params.put("OrderID",""+ item.getID().getOrderID());
        params.put("OrderID2",""+ item.getID().getOrderID2());
        params.put("ParentRef",""+item.getID().getParentID());

        // TimeInForce is sent only for FortyDays orders. The item's time in force must be
        // non-null, because equals is called on it.
        if(item.getTimeInForce().equals(TimeInForce.FortyDays.getStringValue())) {
            params.put("TimeInForce",""+item.getTimeInForce());
        }

        // Same rule as in sendOrder: only ISE_Shares orders with a non-empty trigger symbol get
        // Filter.
        if (exchangeCode.equals(MarketSegment.ISE_Shares.getValue())) {
            if (item.getTriggerSymbol()!=null && !item.getTriggerSymbol().isEmpty()) {
                params.put("Filter", "");
            }
        }
            
        OrderCancelCallback callback = new OrderCancelCallback(this,listener);

        getKurumService().fetchOrderResponse(params).enqueue(callback);
    }

    /**
     * Lists orders for one exchange with optional filter values and date range. It uses the same
     * endpoint as getOrders but a separate callback class.
     */
    public void getFilteredOrders(final String exchangeCode, ArrayList<String> filterValues, String startDate, String endDate, final ResultListener<MTXBridgeOrderList> listener) {

        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("ExchangeID", exchangeCode);
        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));

        // joinList is called with an empty separator, so the values are run together: ["A", "B"]
        // becomes "AB". A null list leaves Filter out.
        if (filterValues != null) {
            String filter = joinList(filterValues, "");

            params.put("Filter", filter);
        }

        // Dates are sent only as a pair. If either one is null, both are left out.
        if (startDate != null && endDate != null) {
            params.put("StartDate", startDate);
            params.put("EndDate", endDate);
        }

        FilteredOrderListCallback callback = new FilteredOrderListCallback(this,listener);

        getKurumService().fetchOrderList(params).enqueue(callback);

    }
    /**
     * Modifies an existing order. The item supplies the new values plus the old limit price and
     * remaining quantity. The order and parent ids identify which order to change.
     */
    public void replaceOrder(final String exchangeCode, final MTXBridgeOrderItem item, final ResultListener<MTXBridgeOrderResponseData> listener) {

        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("", item.getID().getClOrdID());
        params.put("ExchangeID", exchangeCode);
        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        params.put("OrderType", "" + item.getOrderType());
        // LimitPrice carries the new price, while PricePrev below carries the item's current limit
        // price. The request therefore holds both old and new values.
        params.put("LimitPrice", "" + item.getNewLimitPrice());
        params.put("StopPrice", "" + item.getStopPx());
        params.put("Quantity", "" + new BigDecimal(item.getOrderQty()).intValue());
        params.put("TimeInForce", "" + item.getTimeInForce());
        // The item's time in force must be non-null here. Only good-till-date orders send an
        // expire date, after converting it between the two date formats.
        if(item.getTimeInForce().equals(TimeInForce.GoodTillDate.getStringValue())) {

            String dateInput = item.getExpireDate();
            String dateOutput=dateInput;
            try {
                DateFormat sdfSource = new SimpleDateFormat("", new Locale("",""));

                DateFormat sdfDestination = new SimpleDateFormat("", new Locale("",""));

                // The date is parsed with the source format and written with the destination
                // format.
                Date date =sdfSource.parse(dateInput);
                dateOutput= sdfDestination.format(date);
            } catch (ParseException e) {
                // an unparsable date is sent unchanged
            }

            params.put("ExpireDate", dateOutput );
        }else {
            // Other time-in-force values always send an empty expire date, whatever the item
            // holds.
            params.put("ExpireDate", "" );
        }
        params.put("ParentRef", ""+item.getID().getParentID());
        params.put("Side", item.getSide());
        params.put("Symbol", item.getSymbol());
        params.put("LeavesQty",""+item.getLeavesQty());
        params.put("PricePrev",""+ item.getLimitPrice());
        params.put("OrderID",""+ item.getID().getOrderID());
        params.put("OrderID2",""+ item.getID().getOrderID2());
        // Truncated toward zero by intValue, as in sendOrder.
        params.put("MaxFloor", "" + new BigDecimal(item.getMaxFloor()).intValue());

        params.put(RequestKeys.triggerSymbol, item.getTriggerSymbol());

        params.put(RequestKeys.triggerType, item.getTriggerType());

        // Filter rule shared with sendOrder and cancelOrder: only ISE_Shares with a non-empty
        // trigger symbol.
        if (exchangeCode.equals(MarketSegment.ISE_Shares.getValue())) {
            if (item.getTriggerSymbol()!=null && !item.getTriggerSymbol().isEmpty()) {
                params.put("Filter", "");
            }
        }

        OrderReplaceCallback callback = new OrderReplaceCallback(this,listener);
        getKurumService().fetchOrderData(params).enqueue(callback);
    }
    /**
     * Fetches positions for one exchange's account. Filter, Action and Symbol are each sent only
     * when non-null and non-empty. The callback derives short and long quantities before the
     * listener sees the list.
     */
    public void getPositions(String filter, String exchangeCode, String action, String symbol,final ResultListener<MTXBridgePositionList> listener) {
        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("ExchangeID",exchangeCode);
        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        if (filter != null && !filter.isEmpty()) {
            params.put("Filter",filter);
        }

        if (action != null && !action.isEmpty()) {
            params.put("Action",action);
        }

        if (symbol != null && !symbol.isEmpty()) {
            params.put("Symbol",symbol);
        }

        PositionListCallback callback = new PositionListCallback(this,listener);
        getKurumService().fetchPositionList(params).enqueue(callback);
    }

    /**
     * Requests reports for one exchange over an optional date range. Null dates are sent as empty
     * values, not left out. Symbol is added only when non-empty.
     */
    public void getReports(String exchangeCode, Date startDate, Date endDate, String symbol, String status, String subType, final ResultListener<MTXBridgeReports> listener) {
        // The pattern is read from BridgeSession on every call, so a changed session format
        // applies to the next request.
        SimpleDateFormat dateFormat = new SimpleDateFormat(BridgeSession.getInstance().getDateFormat(),new Locale(""));
        String newStartDate = "";
        String newEndDate = "";

        if(startDate != null)
            newStartDate = dateFormat.format(startDate);

        if(endDate != null)
            newEndDate = dateFormat.format(endDate);

        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("ExchangeID",exchangeCode);
        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        params.put("StartDate",newStartDate);
        params.put("EndDate",newEndDate);
        params.put("SubType",subType);
        params.put("",status);
        if (symbol != null && !symbol.isEmpty()) {
            params.put("Symbol",symbol);
        }
        ReportCallback callback = new ReportCallback(this,listener);
        getKurumService().fetchReports(params).enqueue(callback);
    }

    /**
     * Sends a request and, on a positive State in the raw JSON reply, stores the returned
     * SessionKey and reports true. Both dates are formatted unconditionally, so neither may be
     * null.
     */
    public void refreshSession(String portCode, String exchangeCode, String symbol, Date startDate, Date endDate, final ResultListener<Boolean> listener) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("");
        String newStartDate = dateFormat.format(startDate);
        String newEndDate = dateFormat.format(endDate);

        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("AccountID",BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        params.put("ExchangeID",exchangeCode);
        params.put("StartDate",newStartDate);
        params.put("EndDate",newEndDate);
        // The port code travels under the SubType key.
        params.put("SubType",portCode);

        // Only null is checked here, so an empty symbol is still sent. getPositions and getReports
        // skip empty symbols.
        if (symbol != null) {
            params.put("Symbol",symbol);
        }

        // Reads a raw JsonObject instead of a typed model, so field lookups and error text are
        // handled by hand below.
        Callback<JsonObject> callback = new Callback<JsonObject>() {

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ResponseHandler.notifyFailure(t, listener);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any exception while reading the reply is passed to notifyFailure, so the
                // listener hears of it instead of the error escaping the callback. This includes a
                // null body, a missing field or a non-boolean State.
                try {
                    JsonObject object = response.body();

                    boolean state = object.get("State").getAsBoolean();
                    if (state) {

                        // The new key is stored before the listener is told of success, so code
                        // reacting to onSuccess already sees it.
                        BridgeSession.getInstance().setSessionKey(object.get("SessionKey").getAsString());

                        listener.onSuccess(true);
                    }
                    else {
                        // On a false State, the server's Description becomes the message of a
                        // ResultException that also carries the response.
                        String description = object.get("Description").getAsString();

                        ResultException exception = new ResultException(description, response);
                        ResponseHandler.notifyFailure(exception, listener);
                    }
                } catch (Exception e) {
                    ResponseHandler.notifyFailure(e, listener);
                }
            }
        };

        getKurumService().fetchResult(params).enqueue(callback);
    }
    /**
     * Requests the token list for the ISE_Shares segment, with a fixed Filter value.
     */
    public void getTokenList(final ResultListener<MTXBridgeTokenListResponse> listener) {
        LinkedHashMap<String, String> params = RequestFactory.buildParams("");
        params.put("ExchangeID", MarketSegment.ISE_Shares.getValue());
        params.put("Filter", "");

        Callback<MTXBridgeTokenListResponse> callback = new TokenListCallback(this,listener);

        getKurumService().fetchTokenList(params).enqueue(callback);
    }
    /**
     * The stored code is sent only by getCollateral. It stays in effect until replaced.
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Appends the separator after every item, including the last one. With "," the list ["A", "B"]
     * yields "A,B,", and an empty list yields "".
     */
    private String joinList(ArrayList<String> list, String separator) {
        StringBuilder result = new StringBuilder();

        for (String item : list) {
            result.append(item).append(separator.length() > 0 ? separator : "");
        }

        return result.toString();
    }

    /**
     * All inner callbacks share this shape: store the listener, let ResponseHandler.handleResponse
     * map a reply with a transform, and pass failures to notifyFailure. The TradingApi constructor
     * argument is not stored.
     */
    class SecurityListCallback implements Callback<MTXBridgeSecurityList> {
        final ResultListener<MTXBridgeSecurityList> listener;

        SecurityListCallback(TradingApi tradingApi, ResultListener<MTXBridgeSecurityList> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<MTXBridgeSecurityList> call, Response<MTXBridgeSecurityList> response) {
            // The transform stores the reply's session key in BridgeSession and returns the list
            // unchanged.
            ResponseHandler.handleResponse(response, listener, list -> {
                BridgeSession.getInstance().setSessionKey(list.getResult().getSessionKey());
                return list;
            });

        }

        @Override
        public void onFailure(Call<MTXBridgeSecurityList> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Stores the reply's session key and otherwise passes the token list through unchanged.
     */
    class TokenListCallback implements Callback<MTXBridgeTokenListResponse> {
        final ResultListener<MTXBridgeTokenListResponse> listener;

        TokenListCallback(TradingApi tradingApi, ResultListener<MTXBridgeTokenListResponse> listener) {
            this.listener = listener;
        }


        @Override
        public void onResponse(Call<MTXBridgeTokenListResponse> call, Response<MTXBridgeTokenListResponse> response) {
            ResponseHandler.handleResponse(response, listener, tokenList -> {
                BridgeSession.getInstance().setSessionKey(tokenList.getResult().getSessionKey());
                return tokenList;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgeTokenListResponse> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }

    /**
     * Besides refreshing the session key, it turns the list's header lines into a map stored back
     * on the list with setHashMapHeaders.
     */
    class OrderListCallback implements Callback<MTXBridgeOrderList> {
        final ResultListener<MTXBridgeOrderList> listener;

        OrderListCallback(TradingApi tradingApi, ResultListener<MTXBridgeOrderList> listener) {
            this.listener = listener;
        }


        @Override
        public void onResponse(Call<MTXBridgeOrderList> call, Response<MTXBridgeOrderList> response) {
            ResponseHandler.handleResponse(response, listener, list -> {
                // headers arrive as "key:value" lines
                if (list.getHeaders() != null && list.getHeaders().size() > 0) {
                    HashMap<String, String> headers = new HashMap<>();
                    for (String header : list.getHeaders()) {
                        // Only the text around the first colon is kept. "a:b:c" maps a to b and
                        // drops c. A line with no colon is skipped, and a repeated key keeps its
                        // last value.
                        String[] parts = header.split(":");
                        if (parts.length > 1) {
                            headers.put(parts[0], parts[1]);
                        }
                    }
                    list.setHashMapHeaders(headers);
                }
                BridgeSession.getInstance().setSessionKey(list.getResult().getSessionKey());
                return list;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgeOrderList> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Same header-map and session-key handling as OrderListCallback, used for the filtered order
     * request.
     */
    class FilteredOrderListCallback implements Callback<MTXBridgeOrderList> {
        final ResultListener<MTXBridgeOrderList> listener;

        FilteredOrderListCallback(TradingApi tradingApi, ResultListener<MTXBridgeOrderList> listener) {
            this.listener = listener;
        }


        @Override
        public void onResponse(Call<MTXBridgeOrderList> call, Response<MTXBridgeOrderList> response) {
            ResponseHandler.handleResponse(response, listener, list -> {
                // headers arrive as "key:value" lines
                if (list.getHeaders() != null && list.getHeaders().size() > 0) {
                    HashMap<String, String> headers = new HashMap<>();
                    for (String header : list.getHeaders()) {
                        String[] parts = header.split(":");
                        if (parts.length > 1) {
                            headers.put(parts[0], parts[1]);
                        }
                    }
                    list.setHashMapHeaders(headers);
                }
                BridgeSession.getInstance().setSessionKey(list.getResult().getSessionKey());
                return list;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgeOrderList> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Stores the reply's session key and otherwise passes the collateral list through unchanged.
     */
    class CollateralCallback implements Callback<MTXBridgeCollateralList> {
        final ResultListener<MTXBridgeCollateralList> listener;

        CollateralCallback(TradingApi tradingApi, ResultListener<MTXBridgeCollateralList> listener) {
            this.listener = listener;
        }


        @Override
        public void onResponse(Call<MTXBridgeCollateralList> call, Response<MTXBridgeCollateralList> response) {
            ResponseHandler.handleResponse(response, listener, list -> {
                BridgeSession.getInstance().setSessionKey(list.getResult().getSessionKey());
                return list;
            });

        }

        @Override
        public void onFailure(Call<MTXBridgeCollateralList> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Stores the session key from the order placement reply.
     */
    class OrderPlaceCallback implements Callback<MTXBridgeOrderResponseData> {
        final ResultListener<MTXBridgeOrderResponseData> listener;

        OrderPlaceCallback(TradingApi tradingApi, ResultListener<MTXBridgeOrderResponseData> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<MTXBridgeOrderResponseData> call, Response<MTXBridgeOrderResponseData> response) {
            ResponseHandler.handleResponse(response, listener, data -> {
                BridgeSession.getInstance().setSessionKey(data.getResult().getSessionKey());
                return data;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgeOrderResponseData> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Passes the date reply through unchanged. It is the only callback here that does not touch
     * the session key.
     */
    class DateCallback implements Callback<DateResponse> {
        final ResultListener<DateResponse> listener;

        DateCallback(TradingApi tradingApi,ResultListener<DateResponse> listener) {
            this.listener = listener;
        }


        @Override
        public void onResponse(Call<DateResponse> call, Response<DateResponse> response) {
            ResponseHandler.handleResponse(response, listener, dateResponse -> dateResponse);
        }

        @Override
        public void onFailure(Call<DateResponse> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Used by cancelOrders. It stores the session key and passes the base response through
     * unchanged.
     */
    class BaseResponseCallback implements Callback<BaseResponse> {
        final ResultListener<BaseResponse> listener;

        BaseResponseCallback(TradingApi tradingApi, ResultListener<BaseResponse> listener) {
            this.listener = listener;
        }


        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            ResponseHandler.handleResponse(response, listener, baseResponse -> {
                BridgeSession.getInstance().setSessionKey(baseResponse.getResult().getSessionKey());
                return baseResponse;
            });
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Handles replaceOrder replies with the same session-key update as order placement.
     */
    class OrderReplaceCallback implements Callback<MTXBridgeOrderResponseData> {
        final ResultListener<MTXBridgeOrderResponseData> listener;

        OrderReplaceCallback(TradingApi tradingApi, ResultListener<MTXBridgeOrderResponseData> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<MTXBridgeOrderResponseData> call, Response<MTXBridgeOrderResponseData> response) {
            ResponseHandler.handleResponse(response, listener, data -> {
                BridgeSession.getInstance().setSessionKey(data.getResult().getSessionKey());
                return data;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgeOrderResponseData> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Handles cancelOrder replies with the same session-key update as order placement.
     */
    class OrderCancelCallback implements Callback<MTXBridgeOrderResponseData> {
        final ResultListener<MTXBridgeOrderResponseData> listener;

        OrderCancelCallback(TradingApi tradingApi, ResultListener<MTXBridgeOrderResponseData> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<MTXBridgeOrderResponseData> call, Response<MTXBridgeOrderResponseData> response) {
            ResponseHandler.handleResponse(response, listener, data -> {
                BridgeSession.getInstance().setSessionKey(data.getResult().getSessionKey());
                return data;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgeOrderResponseData> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Before the listener sees the list, it splits each position's net quantity, builds the header
     * map and stores the session key.
     */
    class PositionListCallback implements Callback<MTXBridgePositionList> {
        final ResultListener<MTXBridgePositionList> listener;

        PositionListCallback(TradingApi tradingApi, ResultListener<MTXBridgePositionList> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<MTXBridgePositionList> call, Response<MTXBridgePositionList> response) {
            ResponseHandler.handleResponse(response, listener, list -> {
                // split the net quantity into its short and long parts
                for (MTXBridgePositionItem item : list.getPositionItem()) {
                    // A net of -5 gives short 5 and long 0, and a net of 3 gives short 0 and long
                    // 3. A zero net sets both to 0, so short and long are never both positive.
                    double qtyNet = item.getQtyNet();
                    item.setQtyShort(qtyNet < 0.0 ? -item.getQtyNet() : 0.0);
                    item.setQtyLong(item.getQtyNet() > 0.0 ? item.getQtyNet() : 0.0);
                }
                // headers arrive as "key:value" lines
                if (list.getHeaders() != null && list.getHeaders().size() > 0) {
                    HashMap<String, String> headers = new HashMap<>();
                    for (String header : list.getHeaders()) {
                        String[] parts = header.split(":");
                        if (parts.length > 1) {
                            headers.put(parts[0], parts[1]);
                        }
                    }
                    list.setHashMapHeaders(headers);
                }
                BridgeSession.getInstance().setSessionKey(list.getResult().getSessionKey());
                return list;
            });
        }

        @Override
        public void onFailure(Call<MTXBridgePositionList> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * Stores the reply's session key and otherwise passes the reports through unchanged.
     */
    class ReportCallback implements Callback<MTXBridgeReports> {
        final ResultListener<MTXBridgeReports> listener;

        ReportCallback(TradingApi tradingApi, ResultListener<MTXBridgeReports> listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<MTXBridgeReports> call, Response<MTXBridgeReports> response) {
            ResponseHandler.handleResponse(response, listener, reports -> {
                BridgeSession.getInstance().setSessionKey(reports.getResult().getSessionKey());
                return reports;
            });

        }

        @Override
        public void onFailure(Call<MTXBridgeReports> call, Throwable t) {
            ResponseHandler.notifyFailure(t, listener);
        }
    }
    /**
     * The interceptor goes to the shared RetrofitClientFactory via setLoggingInterceptor. This
     * class keeps no reference to it.
     */
    public void addInterceptor(Interceptor interceptor){
        RetrofitClientFactory.INSTANCE.setLoggingInterceptor(interceptor);
    }
}

/*
 * Builds parameter maps for placing orders and for listing park orders, then sends them through a
 * ParkOrderApi service obtained from createService. Both requests start from
 * RequestFactory.buildRequest with LoginType.KURUM and look up the account id in the BridgeSession
 * singleton by exchange code. Calls are enqueued asynchronously, so results reach the
 * ResultListener later through ResponseHandler. Park-order items carry each order as a JSON
 * string, and toOrderItems parses these back into MTXBridgeOrderItem objects.
 */
package app.network.api;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.parkorder.ParkOrderListResponse;
import com.belmenex.bridgemodule.models.LoginType;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import app.bridge.BridgeSession;
import h.e.a.api.ParkOrderApi;
import app.trading.codes.ServiceAction;
import h.e.a.dispatch.ResponseHandler;
import h.e.a.dispatch.params.RequestData;
import h.e.a.dispatch.params.RequestFactory;
import app.request.RequestKeys;
import app.request.ResultListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sends orders and fetches park orders for the account bound to an exchange.
 */
public class OrderService extends BaseService {

    /**
     * Eagerly created singleton; with the private constructor, getInstance is the only way to
     * obtain it.
     */
    private static final OrderService INSTANCE = new OrderService();

    private OrderService() {}

    public static OrderService getInstance() { return INSTANCE; }

    /**
     * Sends an order request built from the given item.
     *
     * @param action       order action type.
     * @param exchangeCode target exchange code.
     * @param item         populated order item.
     * @param listener     receives the response or the failure.
     */
    public void placeOrder(ServiceAction action, String exchangeCode,MTXBridgeOrderItem item
            , ResultListener<BaseResponse> listener) {

        // The RequestData supplies both the parameter map filled below and the endpoint used when
        // the service is created.
        final RequestData rd = RequestFactory.buildRequest(LoginType.KURUM,"");

        final LinkedHashMap<String, String> params = rd.getParams();
        params.put("Action",     action.getServiceValue());
        // Key is sent only when it is non-null and non-empty, whereas the other fields are put
        // whatever their value.
        if (item.getKey() != null && !item.getKey().isEmpty()) {
            params.put("Key",        item.getKey());
        }
        params.put("Side",       item.getSide());
        params.put("MarketCode", item.getMarketCode());
        params.put("Symbol",     item.getSymbol());
        params.put("ExchangeID", exchangeCode);
        // The account id depends on what the session holds for this exchange code at the moment
        // the order is built.
        params.put("AccountID",  BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        params.put("PositionEffect", String.valueOf(item.getPositionEffect()));
        params.put("OrderType",  String.valueOf(item.getOrderType()));
        params.put("LimitPrice", String.valueOf(item.getLimitPrice()));
        params.put("StopPrice",  String.valueOf(item.getStopPx()));
        // intValue drops any fraction, so a quantity of 12.7 is sent as "12"; a value beyond int
        // range keeps only its low 32 bits.
        params.put("Quantity",   String.valueOf(new BigDecimal(item.getOrderQty()).intValue()));
        params.put("TimeInForce",String.valueOf(item.getTimeInForce()));
        params.put("ExpireDate", item.getExpireDate());
        params.put("TransactionType", item.getTransactionType());
        params.put(RequestKeys.triggerSymbol,   item.getTriggerSymbol());
        params.put(RequestKeys.triggerType,     item.getTriggerType());
        // MaxFloor goes through the same truncation, so 250.9 becomes "250".
        params.put("MaxFloor", String.valueOf( new BigDecimal(item.getMaxFloor()).intValue() ));
        // The "9000" entry appears only when a risk message key exists; an empty string is still
        // sent.
        if(item.getRiskMessageKey() != null) {
            params.put("9000", item.getRiskMessageKey());
        }

        OrderCallback callback = new OrderCallback(this, listener);
        // enqueue returns at once, and OrderCallback later routes the outcome to the listener, so
        // no result is available when placeOrder returns.
        createService(ParkOrderApi.class, rd.getEndpoint())
                .fetchBase(params)
                .enqueue(callback);
    }

    /**
     * Lists park orders for the account bound to the exchange; the listener receives the List that
     * toOrderItems builds from the response.
     */
    public void fetchParkOrders(String exchangeCode, ResultListener<List<MTXBridgeOrderItem>> listener) {
        final RequestData rd = RequestFactory.buildRequest(LoginType.KURUM,"");
        final LinkedHashMap<String, String> params = rd.getParams();
        params.put("ExchangeID", exchangeCode);
        params.put("AccountID", BridgeSession.getInstance().getExchangeAccountValue(exchangeCode));
        // The anonymous callback converts the wrapper with toOrderItems inside handleResponse,
        // while failures go straight to notifyFailure.
        Callback<ParkOrderListResponse>  callback = new Callback<ParkOrderListResponse>() {
            @Override
            public void onResponse(Call<ParkOrderListResponse> call, Response<ParkOrderListResponse> response) {
                ResponseHandler.<ParkOrderListResponse, List<MTXBridgeOrderItem>>handleResponse(
                        response, listener, parkOrderWrapper -> {
                    return toOrderItems(parkOrderWrapper);
                });
            }
            @Override
            public void onFailure(Call<ParkOrderListResponse> call, Throwable t) {
                ResponseHandler.notifyFailure(t, listener);
            }
        };

        createService(ParkOrderApi.class,rd.getEndpoint())
                .fetchParkOrders(rd.getParams())
                .enqueue(callback);

    }

    /**
     * Converts each wrapper item, in order, into one MTXBridgeOrderItem: the item key becomes the
     * order key, and the value string is parsed as a JSON object whose fields fill in the order.
     * Absent fields fall back to an empty string, 0 or 0.0, and an empty item list returns an
     * empty list.
     */
    private List<MTXBridgeOrderItem> toOrderItems(ParkOrderListResponse wrapper) {
        List<MTXBridgeOrderItem> result = new ArrayList<>();
        for (MTXBridgeItem item : wrapper.getItems()){

            String key = item.getKey();
            String val = item.getValue();
            val = val.replaceAll("", "");
            // Drop escaping backslashes before parsing the stored JSON.
            val = val.replaceAll("\\\\", "");
            Gson gson = new Gson();
            // For a value such as {\"Side\":\"1\"}, the backslash removal above leaves
            // {"Side":"1"}, which parses into a JsonObject here.
            JsonObject jsonObject = gson.fromJson(val, JsonObject.class);

            MTXBridgeOrderItem mtxBridgeOrderItem = new MTXBridgeOrderItem();
            mtxBridgeOrderItem.setKey(key);
            mtxBridgeOrderItem.setSide( readString(jsonObject, "Side") );
            mtxBridgeOrderItem.setSymbol( readString(jsonObject, "Symbol") );
            mtxBridgeOrderItem.setExchangeId( readString(jsonObject, "ExchangeID") );
            mtxBridgeOrderItem.setMarketCode( readString(jsonObject, "MarketCode") );
            mtxBridgeOrderItem.setPositionEffect( readString(jsonObject, "PositionEffect") );
            mtxBridgeOrderItem.setOrderType( readString(jsonObject, "OrderType") );
            mtxBridgeOrderItem.setLimitPrice( readDouble(jsonObject, "LimitPrice") );
            mtxBridgeOrderItem.setStopPx( readDouble(jsonObject, "StopPrice") );
            mtxBridgeOrderItem.setOrderQty( readInt(jsonObject, "Quantity") );
            mtxBridgeOrderItem.setTimeInForce( readString(jsonObject, "TimeInForce") );
            mtxBridgeOrderItem.setExpireDate( readString(jsonObject, "ExpireDate") );
            mtxBridgeOrderItem.setTransactionType( readString(jsonObject, "TransactionType") );
            mtxBridgeOrderItem.setTriggerSymbol( readString(jsonObject, RequestKeys.triggerSymbol) );
            mtxBridgeOrderItem.setTriggerType( readString(jsonObject, RequestKeys.triggerType) );
            mtxBridgeOrderItem.setRiskMessageKey( readString(jsonObject, "9000") );
            mtxBridgeOrderItem.setMaxFloor( readDouble(jsonObject, "MaxFloor") );
            // ParentRef is applied only when it is present and non-empty; otherwise the ID's
            // parent is left untouched.
            String parentID = readString(jsonObject, "ParentRef");
            if(!parentID.isEmpty()) {
                mtxBridgeOrderItem.getID().setParentID(parentID);
            }

            result.add(mtxBridgeOrderItem);
        }
        return result;
    }

    /**
     * has only checks that the key exists, so a member holding null, an object or an array still
     * reaches getAsString, which throws for those; missing keys give an empty string.
     */
    private String readString(JsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            return jsonObject.get(key).getAsString();
        }
        return "";
    }

    /**
     * Missing numeric keys read as 0 here and as 0.0 in readDouble, which cannot be told apart
     * from a stored zero.
     */
    private int readInt(JsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            return jsonObject.get(key).getAsInt();
        }
        return 0;
    }

    private double readDouble(JsonObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            return jsonObject.get(key).getAsDouble();
        }
        return 0d;
    }

}

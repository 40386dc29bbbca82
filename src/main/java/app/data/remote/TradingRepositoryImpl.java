/*
 * Fetches trading data through the TradingApi instance from getInstance and turns listener-style
 * results into AsyncCallback results. The collateral call reformats numeric values into an ordered
 * map. The order-list calls either wrap the service response or pass it through. The position call
 * can narrow its list to warrants by looking up each symbol in the market-data requester. Each
 * listener method calls the callback once, and service errors are forwarded unchanged as
 * AsyncResult errors.
 */
package app.data.remote;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.data.models.collaterallist.MTXBridgeCollateralList;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionItem;
import com.belmenex.bridgemodule.data.models.positionlist.MTXBridgePositionList;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.auth.session.MarketDataRequester;
import app.bridge.TradingApi;
import app.format.NumberFormatter;
import app.nav.ClientIdentity;
import app.request.ResultListener;
import app.service.ServiceException;
import app.trading.codes.MarketSegment;
import app.usecase.OrderListInteraction;
import app.usecase.PortfolioListUseCase;
import app.usecase.PortfolioSummaryUseCase;
import net.soltevik.AsyncCallback;
import net.soltevik.AsyncResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TradingRepositoryImpl implements TradingRepository {
    private final MarketDataRequester symbolRepository;
    private final ClientIdentity bridge;
    private final NumberFormatter numberFormatter;

    public TradingRepositoryImpl(ClientIdentity bridge,
                                 MarketDataRequester symbolRepository,
                                 NumberFormatter numberFormatter) {
        this.symbolRepository = symbolRepository;
        this.bridge = bridge;
        this.numberFormatter = numberFormatter;
    }

    @Override
    public void getCollateralList(PortfolioSummaryUseCase.PortfolioSummaryRequest request, AsyncCallback<LinkedHashMap<String, String[]>> callback) {
        // setUserCode changes the API object's state, so it must run before getCollateral issues
        // the request.
        TradingApi ts = TradingApi.getInstance();
        ts.setUserCode(bridge.getDecimalSeparator());
        ts.getCollateral(request.getSession().getValue(), request.getFilter(), new ResultListener<MTXBridgeCollateralList>() {
                    @Override
                    public void onError(ServiceException e) {
                        callback.onResult(new AsyncResult<>(e));
                    }

                    @Override
                    public void onSuccess(MTXBridgeCollateralList response) {
                        // LinkedHashMap keeps items in the order the service returned them. A
                        // repeated code overwrites the earlier value but keeps the earlier
                        // position.
                        LinkedHashMap<String, String[]> map = new LinkedHashMap<>();

                        for (MTXBridgeItem item : response.getItem()) {

                            String formattedValue;

                            // Data types 1, 2 and 3 are treated as numbers and normalized by the
                            // formatter. A type 2 value goes through parseDouble and formatFixed
                            // with 2 decimals, and a type 1 or 3 value with 0.
                            if (item.getDataType() == 1 || item.getDataType() == 2 || item.getDataType() == 3) {
                                try {
                                    double raw = numberFormatter.parseDouble(item.getValue(), item.getDataType() == 2 ? 2 : 0, 0.0);
                                    formattedValue = numberFormatter.formatFixed(raw, item.getDataType() == 2 ? 2 : 0);
                                } catch (Exception e) {
                                    // If parsing or formatting throws, the raw service text is
                                    // kept, so one malformed number does not fail the whole list.
                                    formattedValue = item.getValue();
                                }
                            } else {
                                // All other data types are passed through untouched.
                                formattedValue = item.getValue();
                            }
                            // Keyed by item code: { item key, formatted value }
                            map.put(item.getCode(), new String[]{item.getKey(), formattedValue});

                        }

                        // The callback fires once, after every item has been converted.
                        callback.onResult(new AsyncResult<>(map));
                    }
                }
        );
    }

    @Override
    public void getOrderList(OrderListInteraction.OrderListRequest request, AsyncCallback<OrderListInteractionResponse> callback) {
        TradingApi api = TradingApi.getInstance();

        api.getOrders(new ResultListener<MTXBridgeOrderList>() {
            @Override
            public void onError(ServiceException e) {
                callback.onResult(new AsyncResult<>(e));
            }

            @Override
            public void onSuccess(MTXBridgeOrderList response) {
                // Copies the header map and order items into the response type the interface
                // promises. No other fields of the service response are carried over.
                OrderListInteractionResponse item = new OrderListInteractionResponse();
                item.setHeadersHashMap(response.getHashMapHeaders());
                item.setOrderItems(response.getOrderItem());

                callback.onResult(new AsyncResult<>(item));
            }
        });
    }

    public void fetchOrderListInteraction(OrderListInteractionItem item, AsyncCallback<MTXBridgeOrderList> callback) {
        // The symbol-type set must be non-null. Any set containing VIOP goes to the futures
        // segment and all others to shares, so a set holding VIOP and another type still picks
        // futures.
        MarketSegment market = item.getRequestSymbolTypeSet().contains(RequestSymbolType.VIOP) ? MarketSegment.ISE_Futures : MarketSegment.ISE_Shares;

        TradingApi api = TradingApi.getInstance();
        // Start and end dates are forwarded as given, possibly null. The order-list interactor
        // caches only the calls where both are null.
        api.getFilteredOrders(
                market.getValue(),
                item.getServiceFilters(),
                item.getStartDate(),
                item.getEndDate(),
                new ResultListener<MTXBridgeOrderList>() {
                    @Override
                    public void onError(ServiceException e) {
                        callback.onResult(new AsyncResult<>(e));
                    }

                    @Override
                    public void onSuccess(MTXBridgeOrderList response) {
                        // The service response is passed on unchanged.
                        callback.onResult(new AsyncResult<>(response));
                    }
                });
    }

    public void fetchPositionList(PortfolioListUseCase.PortfolioListRequest item, AsyncCallback<MTXBridgePositionList> callback) {
        // Read before the call so the success handler can decide on filtering. It must be
        // non-null, because equals is called on it there.
        RequestSymbolType type = item.getSymbolType();

        TradingApi api = TradingApi.getInstance();
        api.getPositions(
                item.getMarket(),
                item.getSession().getValue(),
                item.getSymbol(),
                item.getFilter(),
                new ResultListener<MTXBridgePositionList>() {
                    @Override
                    public void onSuccess(MTXBridgePositionList response) {

                        // For warrants, a position is kept only when the requester resolves its
                        // symbol to type V. Given positions whose symbols resolve to V, to another
                        // type and to nothing, only the first survives.
                        if (type.equals(RequestSymbolType.WARRANTS)) {
                            ArrayList<MTXBridgePositionItem> warrantPositions = new ArrayList<>();
                            for (MTXBridgePositionItem positionItem : response.getPositionItem()) {

                                // A null lookup result drops the position rather than failing the
                                // request.
                                MAKSymbol s = symbolRepository.getSymbol(positionItem.getSymbol());

                                if (s != null && s.getSymbolType().equals("V")) {
                                    warrantPositions.add(positionItem);
                                }
                            }
                            // The list is replaced on the response object itself, so the caller
                            // receives the same instance, narrowed.
                            response.setPositionItem(warrantPositions);
                        }

                        // Requests for any other symbol type get the service list unfiltered.
                        callback.onResult(new AsyncResult<>(response));
                    }

                    @Override
                    public void onError(ServiceException e) {
                        callback.onResult(new AsyncResult<>(e));
                    }
                });
    }
}

/*
 * Splits a bridge order list into share, warrant and VIOP groups by looking up each order's
 * symbol, keeps the orders that pass the request's filters, and returns them with the original
 * headers. The symbol lookup goes through the injected MarketDataRequester; filtering is delegated
 * to matchesFilters only when the request names at least one filter. The groups are concatenated
 * in a fixed order and only for the symbol types the request asks for.
 */
package app.auth.session;

import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListFilter;
import com.evrozo.mobile.mtxbussinessinteractions.data.OrderListInteractionResponse;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.RequestSymbolType;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.trading.codes.MarketSegment;
import app.trading.codes.OrderStatus;

import java.util.ArrayList;
import java.util.Iterator;

public class OrderListMatcher {
    private final MarketDataRequester orderDataSource;

    public OrderListMatcher(MarketDataRequester orderDataSource) {
        this.orderDataSource = orderDataSource;
    }

    /**
     * Checks the filter names in order and lets the first recognised one that applies decide;
     * names getEnum cannot map are skipped, and running out of names means no match. Records of
     * type "4" respond only to Chain, matching when their status is in the request's status set;
     * other records treat Normal as a match, Cancel, Waiting and Realized as tests for Canceled,
     * New and Filled, and pass Chain on to the next name. For example, filters Waiting then
     * Realized on a filled order return false at Waiting.
     */
    private boolean matchesFilters(MTXBridgeOrderItem order, OrderListInteractionItem request) {
        OrderStatus status = OrderStatus.fromCode(order.getOrderStatus());
        Iterator<String> iterator = request.getFilters().iterator();
        while (true) {
            if (!iterator.hasNext())
                return false;
            OrderListFilter filter = OrderListFilter.getEnum(iterator.next());
            if (filter == null)
                continue;
            if (order.getRecordType().equals("4")) {
                if (filter.equals(OrderListFilter.Chain))
                    return request.getEnumOrderStatusSet().contains(status);
                continue;
            }
            if (filter.equals(OrderListFilter.Normal))
                return true;
            if (filter.equals(OrderListFilter.Cancel))
                return (status == OrderStatus.Canceled);
            if (filter.equals(OrderListFilter.Waiting))
                return (status == OrderStatus.New);
            if (filter.equals(OrderListFilter.Realized))
                return (status == OrderStatus.Filled);
        }
    }

    public OrderListInteractionResponse filterOrders(OrderListInteractionItem request, MTXBridgeOrderList orderList) {
        OrderListInteractionResponse response = new OrderListInteractionResponse();
        response.setHeadersHashMap(orderList.getHashMapHeaders());
        ArrayList<MTXBridgeOrderItem> warrantOrders = new ArrayList<>();
        ArrayList<MTXBridgeOrderItem> shareOrders = new ArrayList<>();
        ArrayList<MTXBridgeOrderItem> viopOrders = new ArrayList<>();
        for (MTXBridgeOrderItem order : orderList.getOrderItem()) {
            MAKSymbol symbol = this.orderDataSource.getSymbol(order.getSymbol());
            // Overwrites each order's exchange id from the request alone: futures segment when
            // VIOP is requested, shares segment otherwise, whatever the order carried before.
            // Orders in the list passed in are changed in place.
            order.setExchangeId(request.getRequestSymbolTypeSet().contains(RequestSymbolType.VIOP) ? MarketSegment.ISE_Futures.getValue() : MarketSegment.ISE_Shares.getValue());
            // An unknown symbol, or one that is neither share-market nor VIOP, is grouped by the
            // exchange id just set, so such orders join the VIOP group whenever VIOP is requested.
            if (symbol == null || (!symbol.isBistShareMarket() && !symbol.isViop())) {
                if (order.getExchangeId().equals(MarketSegment.ISE_Futures.getValue())) {
                    // An empty filter list keeps every order; matchesFilters would return false
                    // for it.
                    if (request.getFilters().isEmpty()) {
                        viopOrders.add(order);
                    } else if (matchesFilters(order, request)) {
                        viopOrders.add(order);
                    }
                } else if (request.getFilters().isEmpty()) {
                    shareOrders.add(order);
                } else if (matchesFilters(order, request)) {
                    shareOrders.add(order);
                }
            } else if (symbol.isWarrant()) {
                if (request.getFilters().isEmpty()) {
                    warrantOrders.add(order);
                } else if (matchesFilters(order, request)) {
                    warrantOrders.add(order);
                }
            } else if (symbol.isBistShareMarket()) {
                if (request.getFilters().isEmpty()) {
                    shareOrders.add(order);
                } else if (matchesFilters(order, request)) {
                    shareOrders.add(order);
                }
            } else if (symbol.isViop()) {
                if (request.getFilters().isEmpty()) {
                    viopOrders.add(order);
                } else if (matchesFilters(order, request)) {
                    viopOrders.add(order);
                }
            }
        }
        // Groups are appended shares, warrants, VIOP; a group the request does not name is dropped
        // even though it was filled above.
        ArrayList<MTXBridgeOrderItem> orderItemList = new ArrayList<>();
        if (request.getRequestSymbolTypeSet().contains(RequestSymbolType.SHARE))
            orderItemList.addAll(shareOrders);
        if (request.getRequestSymbolTypeSet().contains(RequestSymbolType.WARRANTS))
            orderItemList.addAll(warrantOrders);
        if (request.getRequestSymbolTypeSet().contains(RequestSymbolType.VIOP))
            orderItemList.addAll(viopOrders);
        response.setOrderItems(orderItemList);
        return response;
    }
}

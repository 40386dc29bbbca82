/*
 * Holds the parameters of one order list request and turns some of them into a cache key. The
 * constructor keeps every argument as given, except that a null service filter list becomes an
 * empty one. getKey uses the symbol types to choose the futures or shares market segment. It then
 * appends that segment, the session's exchange account value for it, and each service filter.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data.orderList;

import com.evrozo.mobile.mtxbussinessinteractions.data.CacheType;

import app.bridge.BridgeSession;
import app.trading.codes.MarketSegment;
import app.trading.codes.OrderStatus;

import java.util.ArrayList;
import java.util.Set;

public class OrderListInteractionItem {
    private final Set<RequestSymbolType> requestSymbolTypeSet;
    private final Set<OrderStatus> enumOrderStatusSet;
    private final String startDate;
    private final String endDate;
    private final ArrayList<String> filters;
    private final ArrayList<String> serviceFilters;
    private  final CacheType cacheType;

    public OrderListInteractionItem(Set<RequestSymbolType> requestSymbolTypeSet,
                                    Set<OrderStatus> enumOrderStatus,
                                    ArrayList<String> requestFilters,
                                    ArrayList<String> serviceFilterCriteria,
                                    String startDate,
                                    String endDate,
                                    CacheType cacheType){
        this.requestSymbolTypeSet = requestSymbolTypeSet;
        this.enumOrderStatusSet = enumOrderStatus;
        this.startDate = startDate;
        this.endDate = endDate;
        this.filters = requestFilters;
        // This default means getServiceFilters never returns null. requestFilters gets no such
        // default and may stay null.
        this.serviceFilters = serviceFilterCriteria == null ? new ArrayList<>() : serviceFilterCriteria;
        this.cacheType = cacheType;
    }

    public Set<RequestSymbolType> getRequestSymbolTypeSet() {
        return requestSymbolTypeSet;
    }

    public Set<OrderStatus> getEnumOrderStatusSet() {
        return enumOrderStatusSet;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public ArrayList<String> getFilters() {
        return filters;
    }

    public ArrayList<String> getServiceFilters() {
        return serviceFilters;
    }

    public CacheType getCacheType() {
        return cacheType;
    }

    /**
     * Returns true as soon as any symbol type equals VIOP, and false for an empty set. A null set
     * would throw when the loop iterates it.
     */
    private boolean isViop(){
        for (RequestSymbolType type : getRequestSymbolTypeSet()){
            if (type.equals(RequestSymbolType.VIOP)){
                return true;
            }
        }

        return false;
    }

    /**
     * Only the market segment, its account value and the service filters affect the key. Dates,
     * statuses, request filters and cache type do not, so items that differ only there share a
     * key. Example: symbol types {VIOP} with service filters "A" and "B" give the class name, the
     * futures segment value, that segment's account value, then "AB".
     */
    public String getKey(){
        StringBuilder builder = new StringBuilder();

        builder.append("OrderListInteractionItem");
        builder.append(isViop() ? MarketSegment.ISE_Futures.getValue() : MarketSegment.ISE_Shares.getValue());
        // isViop runs again here, so the account is looked up for the same segment appended on the
        // line above.
        builder.append(BridgeSession.getInstance().getExchangeAccountValue(
                isViop() ? MarketSegment.ISE_Futures.getValue() : MarketSegment.ISE_Shares.getValue()));

        if (getServiceFilters() != null && !getServiceFilters().isEmpty()){
            for (String item : getServiceFilters()){
                builder.append(item);
            }
        }

        return builder.toString();
    }
    @Override
    public String toString() {
        // Prints the symbol types and only the first status the set's iterator yields, or null for
        // an empty set. Dates and filters are omitted.
        return "OrderListInteractionItem{" +
                "requestSymbolTypeSet=" + requestSymbolTypeSet +
                ", enumOrderStatus=" + (enumOrderStatusSet.isEmpty() ? null : enumOrderStatusSet.iterator().next()) +
                '}';
    }
}

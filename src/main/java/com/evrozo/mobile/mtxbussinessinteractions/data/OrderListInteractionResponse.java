/*
 * Plain holder, without Gson annotations, for a list of order items and a map of string headers.
 * Both start null until their setters are called.
 */
package com.evrozo.mobile.mtxbussinessinteractions.data;

import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.HashMap;
import java.util.List;

public class OrderListInteractionResponse {
    private List<MTXBridgeOrderItem> orderItems;
    private HashMap<String, String> headersHashMap;


    public List<MTXBridgeOrderItem> getOrderItems() {
        return orderItems;
    }

    public HashMap<String, String> getHeadersHashMap() {
        return headersHashMap;
    }

    public void setOrderItems(List<MTXBridgeOrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setHeadersHashMap(HashMap<String, String> headersHashMap) {
        this.headersHashMap = headersHashMap;
    }

    /**
     * Builds a debug string by concatenation, which calls toString on the list and the map; a null
     * field prints as "null".
     */
    @Override
    public String toString() {
        return "OrderListInteractionResponse{" +
                "orderItems=" + orderItems +
                ", headersHashMap=" + headersHashMap +
                '}';
    }
}

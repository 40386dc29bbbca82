/*
 * Response body for an order list: Gson fills the "Item" list with orders, "Other" with extra
 * generic items and "Header" with header strings, on top of the fields BaseResponse adds. The two
 * item lists start empty, so a JSON reply without those keys leaves empty lists rather than null.
 * The public hashMapHeaders has no JSON key and is only set through code.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class MTXBridgeOrderList extends BaseResponse {
    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeOrderItem> orderItem = new ArrayList<>();


    @SerializedName("Other")
    @Expose
    private ArrayList<MTXBridgeItem> otherItem = new ArrayList<>();


    /**
     * Has no initializer, so it stays null when the reply has no "Header" key.
     */
    @SerializedName("Header")
    @Expose
    private ArrayList<String> headers;

    public HashMap<String, String> hashMapHeaders;

    public ArrayList<MTXBridgeOrderItem> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(ArrayList<MTXBridgeOrderItem> orderItem) {
        this.orderItem = orderItem;
    }

    public ArrayList<String> getHeaders() {
        return headers;
    }

    public void setHeaders(ArrayList<String> headers) {
        this.headers = headers;
    }

    public HashMap<String, String> getHashMapHeaders() {
        return hashMapHeaders;
    }

    public void setHashMapHeaders(HashMap<String, String> hashMapHeaders) {
        this.hashMapHeaders = hashMapHeaders;
    }

    public ArrayList<MTXBridgeItem> getOtherItem() {
        return otherItem;
    }

    public void setOtherItem(ArrayList<MTXBridgeItem> otherItem) {
        this.otherItem = otherItem;
    }
}

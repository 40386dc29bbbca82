/*
 * Response that extends BaseResponse with the balance rows read from the JSON key "Item", each row
 * becoming an MTXBridgeBalanceItem.
 */
package com.belmenex.bridgemodule.data.models.balance;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeBalanceList extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeBalanceItem> items;

    public ArrayList<MTXBridgeBalanceItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBalanceItem> items) {
        this.items = items;
    }
}

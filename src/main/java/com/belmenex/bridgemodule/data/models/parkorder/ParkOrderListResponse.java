/*
 * Carries a response whose "Item" JSON array is read by Gson into a list of MTXBridgeItem,
 * alongside whatever BaseResponse holds; the getter hands back that same list object, so callers
 * that edit it change this response.
 */
package com.belmenex.bridgemodule.data.models.parkorder;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ParkOrderListResponse extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeItem> items;

    public ArrayList<MTXBridgeItem> getItems() {
        return this.items;
    }

    public void setItems(ArrayList<MTXBridgeItem> arrayList) {
        this.items = arrayList;
    }
}

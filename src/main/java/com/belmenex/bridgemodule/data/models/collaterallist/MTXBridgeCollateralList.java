/*
 * Response that extends BaseResponse with a list of MTXBridgeItem entries taken from the JSON key
 * "Item", the same shape as the client configuration response.
 */
package com.belmenex.bridgemodule.data.models.collaterallist;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeCollateralList extends BaseResponse {

    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeItem> item = new ArrayList<>();

    public ArrayList<MTXBridgeItem> getItem() {
        return item;
    }

    public void setItem(ArrayList<MTXBridgeItem> item) {
        this.item = item;
    }
}

/*
 * Response model that wraps the "Item" array of MTXBridgeEFTItem records. The common response
 * fields come from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeEFTList extends BaseResponse {

    /**
     * The list is null until set. Each element keeps the per-field defaults of MTXBridgeEFTItem.
     */
    @SerializedName("Item")
    @Expose()
    private ArrayList<MTXBridgeEFTItem> items;

    public ArrayList<MTXBridgeEFTItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeEFTItem> items) {
        this.items = items;
    }
}

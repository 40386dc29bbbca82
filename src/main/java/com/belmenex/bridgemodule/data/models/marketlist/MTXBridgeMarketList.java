/*
 * Adds the JSON array under the key Item, read as a list of market entries, to the fields
 * inherited from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.marketlist;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeMarketList extends BaseResponse {
    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeMarketItem> marketItems = new ArrayList();

    public ArrayList<MTXBridgeMarketItem> getMarketItems() {
        return this.marketItems;
    }

    /**
     * The setter stores the given list as is, including null, so the caller and this object share
     * one list.
     */
    public void setMarketItems(ArrayList<MTXBridgeMarketItem> marketItems) {
        this.marketItems = marketItems;
    }
}

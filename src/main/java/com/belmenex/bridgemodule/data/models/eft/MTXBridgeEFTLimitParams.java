/*
 * Response model whose "Item" array holds MTXBridgeItem entries for EFT limit parameters. It
 * extends BaseResponse for the common status fields.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeEFTLimitParams extends BaseResponse {

    /**
     * Null when the payload has no "Item" key. Callers must check before iterating.
     */
    @SerializedName("Item")
    @Expose()
    private ArrayList<MTXBridgeItem> items;

    public ArrayList<MTXBridgeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeItem> items) {
        this.items = items;
    }
}

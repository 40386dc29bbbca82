/*
 * Response model that wraps the "Item" array of MTXBridgeBank entries. The common response fields
 * come from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeBanks extends BaseResponse
{
    /**
     * The list stays null when the payload has no "Item" key.
     */
    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeBank> items;

    public ArrayList<MTXBridgeBank> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBank> items) {
        this.items = items;
    }
}

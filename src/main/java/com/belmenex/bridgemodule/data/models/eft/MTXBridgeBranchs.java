/*
 * Response model that wraps the "Item" array of MTXBridgeBranch entries. The common response
 * fields come from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.eft;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MTXBridgeBranchs extends BaseResponse {

    /**
     * Null until filled. A payload without "Item" leaves getItems returning null.
     */
    @Expose
    @SerializedName("Item")
    private ArrayList<MTXBridgeBranch> items;

    public ArrayList<MTXBridgeBranch> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeBranch> items) {
        this.items = items;
    }
}

/*
 * Response model whose "Item" array is parsed into MTXBridgeItem objects. It inherits the common
 * response fields from BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.customerrepresentative;

import com.belmenex.bridgemodule.data.models.MTXBridgeItem;
import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomerRepresentativeResponse extends BaseResponse {

    /**
     * The list is null until Gson fills it or setItems is called. A payload without "Item" leaves
     * it null.
     */
    @SerializedName("Item")
    @Expose
    private ArrayList<MTXBridgeItem> items;

    public ArrayList<MTXBridgeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<MTXBridgeItem> items) {
        this.items = items;
    }

}

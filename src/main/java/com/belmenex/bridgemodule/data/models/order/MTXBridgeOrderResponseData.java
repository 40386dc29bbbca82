/*
 * Response body that adds only the order identifier object, read from the "ID" key, to the fields
 * of BaseResponse.
 */
package com.belmenex.bridgemodule.data.models.order;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeOrderResponseData extends BaseResponse {
    @SerializedName("ID")
    @Expose
    private MTXBridgeOrderID iD;

    public MTXBridgeOrderID getID() {
        return iD;
    }

    public void setID(MTXBridgeOrderID iD) {
        this.iD = iD;
    }

}

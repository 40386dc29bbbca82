/*
 * Base for bridge responses: it is itself an MTXBridgeResult and also carries a second
 * MTXBridgeResult read from the JSON key Result, so subclasses inherit both.
 */
package com.belmenex.bridgemodule.models.response;

import com.belmenex.bridgemodule.data.models.MTXBridgeResult;

import com.google.gson.annotations.SerializedName;

public class BaseResponse extends MTXBridgeResult {

    @SerializedName("Result")
    private MTXBridgeResult result;

    public MTXBridgeResult getResult() {
        return result;
    }

    public void setResult(MTXBridgeResult result) {
        this.result = result;
    }

}

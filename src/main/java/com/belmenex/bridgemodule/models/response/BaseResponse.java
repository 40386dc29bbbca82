package com.belmenex.bridgemodule.models.response;

import com.belmenex.bridgemodule.data.models.MTXBridgeResult;

import h.b.b.x.c_2;

/**
 * This is a MTXBridgeResult itself and also holds a separate nested one in result.
 */
public class BaseResponse extends MTXBridgeResult {

    @c_2("Result")
    private MTXBridgeResult result;

    public MTXBridgeResult getResult() {
        return result;
    }

    public void setResult(MTXBridgeResult result) {
        this.result = result;
    }

}

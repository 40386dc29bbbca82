/*
 * Response that extends BaseResponse with an exchange list object and a display string, read from
 * the keys "ExchangeList" and "DisplayText".
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MTXBridgeConfiguration extends BaseResponse {

    @Expose
    @SerializedName("ExchangeList")
    private MTXBridgeExchangeList exchangeList;

    @Expose
    @SerializedName("DisplayText")
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }

    public MTXBridgeExchangeList getExchangeList() {
        return exchangeList;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setExchangeList(MTXBridgeExchangeList exchangeList) {
        this.exchangeList = exchangeList;
    }
}

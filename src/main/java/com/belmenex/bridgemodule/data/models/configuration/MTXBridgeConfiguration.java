package com.belmenex.bridgemodule.data.models.configuration;

import com.belmenex.bridgemodule.models.response.BaseResponse;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

/**
 * Both fields start null. exchangeList holds the two exchange entries of MTXBridgeExchangeList,
 * and either of those may also be null.
 */
public class MTXBridgeConfiguration extends BaseResponse {

    @a_2
    @c_2("ExchangeList")
    private MTXBridgeExchangeList exchangeList;

    @a_2
    @c_2("DisplayText")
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

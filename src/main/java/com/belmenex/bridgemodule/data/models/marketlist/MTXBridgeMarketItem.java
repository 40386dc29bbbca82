package com.belmenex.bridgemodule.data.models.marketlist;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Exchange ID is a primitive int, so an item with no exchange ID set reads as 0. Callers cannot
 * tell that apart from a real zero.
 */
public class MTXBridgeMarketItem implements Serializable {
    @a_2
    @c_2("Description")
    private String description;

    @a_2
    @c_2("ExchangeID")
    private int exchangeID;

    @a_2
    @c_2("MarketCode")
    private String marketCode;

    public String getDescription() {
        return this.description;
    }

    public int getExchangeID() {
        return this.exchangeID;
    }

    public String getMarketCode() {
        return this.marketCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExchangeID(int exchangeID) {
        this.exchangeID = exchangeID;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}

/*
 * Holds one market entry that Gson maps from a JSON object with the keys Description, ExchangeID
 * and MarketCode. Plain getters and setters expose the fields, and Serializable allows Java
 * serialization.
 */
package com.belmenex.bridgemodule.data.models.marketlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgeMarketItem implements Serializable {
    @Expose
    @SerializedName("Description")
    private String description;

    /**
     * If the JSON has no ExchangeID key, this int stays 0, so an absent value looks the same as an
     * exchange ID of 0.
     */
    @Expose
    @SerializedName("ExchangeID")
    private int exchangeID;

    @Expose
    @SerializedName("MarketCode")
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

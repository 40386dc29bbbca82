/*
 * Holds one row of agent, symbol, close and volume figures read from JSON by Gson. Gson matches
 * each field to the key in its @SerializedName annotation and fills the fields directly rather
 * than through the setters. SwapResponseItem keeps two lists of these rows, one for symbols and
 * one for agents.
 */
package com.belmenex.dumrul.rest.models.swap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Quantity implements Serializable {

    @SerializedName("agent")
    private String agent;
    @SerializedName("symbol")
    private String symbol;
    /**
     * close is kept as a String, so callers must parse it before any arithmetic; this class does
     * not check that it holds a number.
     */
    @SerializedName("close")
    private String close;
    /**
     * The numeric fields are boxed Double, so a key missing from the JSON leaves them null, and
     * unboxing a null into a double throws NullPointerException.
     */
    @SerializedName("quantity")
    private Double quantity;
    @SerializedName("volume")
    private Double volume;
    @SerializedName("volumeEUR")
    private Double volumeEUR;
    @SerializedName("volumeUSD")
    private Double volumeUSD;

    public String getAgent() {
        return agent;
    }

    public String getClose() {
        return close;
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getSymbol() {
        return symbol;
    }

    public Double getVolume() {
        return volume;
    }

    public Double getVolumeEUR() {
        return volumeEUR;
    }

    public Double getVolumeUSD() {
        return volumeUSD;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    public void setVolumeEUR(Double volumeEUR) {
        this.volumeEUR = volumeEUR;
    }

    public void setVolumeUSD(Double volumeUSD) {
        this.volumeUSD = volumeUSD;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes and numbers bare, and a null prints as text, for
        // example agent='null' or quantity=null.
        return "Quantity{" +
                "agent='" + agent + '\'' +
                ", symbol='" + symbol + '\'' +
                ", close='" + close + '\'' +
                ", quantity=" + quantity +
                ", volume=" + volume +
                ", volumeEUR=" + volumeEUR +
                ", volumeUSD=" + volumeUSD +
                '}';
    }
}

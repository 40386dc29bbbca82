/*
 * Models one item of a swap response as Gson reads it: a dated symbol entry with close and
 * exchange-rate texts, plus two lists of Quantity rows under symbolQuantities and agentQuantities.
 * Fields are bound by the key in each @SerializedName. Java serialization of the item also
 * serializes these lists, so it relies on Quantity being Serializable.
 */
package com.belmenex.dumrul.rest.models.swap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SwapResponseItem implements Serializable {

    @SerializedName("date")
    private String date;
    @SerializedName("symbol")
    private String symbol;
    /**
     * The getters return this very list and the setters keep the passed list without copying, so a
     * caller's changes show up in the item; each list is null when its key is absent.
     */
    @SerializedName("symbolQuantities")
    private ArrayList<Quantity> symbolQuantities;
    @SerializedName("agentQuantities")
    private ArrayList<Quantity> agentQuantities;
    /**
     * usdtry, eurtry and close stay as text like date, so any conversion to a number or a date
     * happens in the caller.
     */
    @SerializedName("usdtry")
    private String usdtry;
    @SerializedName("eurtry")
    private String eurtry;
    @SerializedName("close")
    private String close;

    public ArrayList<Quantity> getAgentQuantities() {
        return agentQuantities;
    }

    public String getClose() {
        return close;
    }

    public String getDate() {
        return date;
    }

    public String getEurtry() {
        return eurtry;
    }

    public String getSymbol() {
        return symbol;
    }

    public ArrayList<Quantity> getSymbolQuantities() {
        return symbolQuantities;
    }

    public String getUsdtry() {
        return usdtry;
    }

    public void setAgentQuantities(ArrayList<Quantity> agentQuantities) {
        this.agentQuantities = agentQuantities;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEurtry(String eurtry) {
        this.eurtry = eurtry;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSymbolQuantities(ArrayList<Quantity> symbolQuantities) {
        this.symbolQuantities = symbolQuantities;
    }

    public void setUsdtry(String usdtry) {
        this.usdtry = usdtry;
    }

    @Override
    public String toString() {
        // Both lists print through ArrayList.toString, which calls Quantity.toString on each
        // element, so the output nests every row.
        return "SwapResponseItem{" +
                "date='" + date + '\'' +
                ", symbol='" + symbol + '\'' +
                ", symbolQuantities=" + symbolQuantities +
                ", agentQuantities=" + agentQuantities +
                ", usdtry='" + usdtry + '\'' +
                ", eurtry='" + eurtry + '\'' +
                ", close='" + close + '\'' +
                '}';
    }
}

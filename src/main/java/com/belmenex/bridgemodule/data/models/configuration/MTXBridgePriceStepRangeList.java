/*
 * Serializable group of price ranges for one underlying symbol and symbol type, read from JSON
 * with Gson.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MTXBridgePriceStepRangeList implements Serializable {

    @Expose
    @SerializedName("UnderlyingSymbol")
    private String underlyingSymbol;

    @Expose
    @SerializedName("SymbolType")
    private String symbolType;

    @Expose
    @SerializedName("PriceRanges")
    private ArrayList<MTXBridgePriceRange> priceRanges = null;

    /**
     * Gson calls this no-arg constructor, so a payload without these keys yields an empty list and
     * empty strings instead of nulls; for example, an entry holding only "SymbolType" still
     * returns a non-null, empty getPriceRanges().
     */
    public MTXBridgePriceStepRangeList() {
        this.priceRanges = new ArrayList<>();
        this.symbolType = "";
        this.underlyingSymbol = "";
    }

    public ArrayList<MTXBridgePriceRange> getPriceRanges() {
        return priceRanges;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public String getUnderlyingSymbol() {
        return underlyingSymbol;
    }

    public void setPriceRanges(ArrayList<MTXBridgePriceRange> priceRanges) {
        this.priceRanges = priceRanges;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    public void setUnderlyingSymbol(String underlyingSymbol) {
        this.underlyingSymbol = underlyingSymbol;
    }
}

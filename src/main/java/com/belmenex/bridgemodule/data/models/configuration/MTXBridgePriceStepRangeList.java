package com.belmenex.bridgemodule.data.models.configuration;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.util.ArrayList;

public class MTXBridgePriceStepRangeList {

    @a_2
    @c_2("UnderlyingSymbol")
    private String underlyingSymbol;

    @a_2
    @c_2("SymbolType")
    private String symbolType;

    @a_2
    @c_2("PriceRanges")
    private ArrayList<MTXBridgePriceRange> priceRanges = null;

    /**
     * Field initializers run before this body, so the null given to priceRanges never survives
     * construction. All three fields start non-null.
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

    /**
     * A null passed here still replaces the empty list set by the constructor.
     */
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

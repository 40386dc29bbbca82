/*
 * Gson model for a single strike price and the warrant symbols listed under it, read from the JSON
 * keys in the annotations.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StrikePrice implements Serializable {
    /**
     * JSON key "symbols" maps to this longer field name; renaming the field is safe only while the
     * annotation keeps the key. A missing key leaves null.
     */
    @SerializedName("symbols")
    private List<WarrantCompassSymbol> warrantCompassSymbols = null;

    @SerializedName("strikePrice")
    private Double strikePrice;

    public Double getStrikePrice() {
        return strikePrice;
    }

    public List<WarrantCompassSymbol> getWarrantCompassSymbols() {
        return warrantCompassSymbols;
    }

    public void setStrikePrice(Double strikePrice) {
        this.strikePrice = strikePrice;
    }

    public void setWarrantCompassSymbols(List<WarrantCompassSymbol> warrantCompassSymbols) {
        this.warrantCompassSymbols = warrantCompassSymbols;
    }
}

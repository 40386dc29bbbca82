/*
 * Gson model for one wealth entry: a numeric amount plus its description and symbol text. All
 * three are read from JSON keys of the same name.
 */
package com.belmenex.dumrul.rest.models.wealth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wealth implements Serializable {
    /**
     * The boxed Double keeps an absent value as null instead of 0.0, so callers must guard against
     * null before unboxing.
     */
    @SerializedName("wealth")
    @Expose
    private Double wealth;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("symbol")
    @Expose
    private String symbol;

    public String getDescription() {
        return description;
    }

    public String getSymbol() {
        return symbol;
    }

    public Double getWealth() {
        return wealth;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWealth(Double wealth) {
        this.wealth = wealth;
    }
}

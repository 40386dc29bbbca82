/*
 * Serializable pair of doubles, read from "UpperLimit" and "PriceStep", that makes up one entry of
 * a price-step range list.
 */
package com.belmenex.bridgemodule.data.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MTXBridgePriceRange implements Serializable {

    @Expose
    @SerializedName("UpperLimit")
    private double upperLimit;

    @Expose
    @SerializedName("PriceStep")
    private double priceStep;

    public double getPriceStep() {
        return priceStep;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }
}

package com.belmenex.bridgemodule.data.models.configuration;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

/**
 * Both values default to 0.0. Nothing here checks that priceStep is positive or that ranges are
 * ordered by upperLimit.
 */
public class MTXBridgePriceRange {

    @a_2
    @c_2("UpperLimit")
    private double upperLimit;

    @a_2
    @c_2("PriceStep")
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

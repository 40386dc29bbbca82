package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

/** One agent's trading on one side: quantity, net quantity and percent, and cost. */
public class AllAgentInfo implements Serializable {

    private long quantity;
    private long netQuantity;
    private double netPercent;
    private double cost;

    public long getQuantity() {
        return quantity;
    }

    public long getNetQuantity() {
        return netQuantity;
    }

    public double getNetPercent() {
        return netPercent;
    }

    public double getCost() {
        return cost;
    }
}

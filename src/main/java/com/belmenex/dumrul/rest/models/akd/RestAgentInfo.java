package com.belmenex.dumrul.rest.models.akd;

import java.io.Serializable;

/** Net quantity and percent of the agents outside the top list on one side. */
public class RestAgentInfo implements Serializable {

    private long netQuantity;
    private double netPercent;

    public long getNetQuantity() {
        return netQuantity;
    }

    public double getNetPercent() {
        return netPercent;
    }
}

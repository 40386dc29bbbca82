/*
 * Gson model for one month's group of a call or put list: the month text plus its strike prices,
 * each of which carries its own symbols. Both fields are filled from the JSON keys named in the
 * annotations, and the setters let callers build or replace the group by hand.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CallPutResponseItem implements Serializable {

    @SerializedName("month")
    private String month;

    /**
     * Starts as null, so a response without this key leaves it null rather than empty, and callers
     * must check before iterating.
     */
    @SerializedName("strikePrices")
    private List<StrikePrice> strikePrices = null;

    public String getMonth() {
        return month;
    }

    public List<StrikePrice> getStrikePrices() {
        return strikePrices;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setStrikePrices(List<StrikePrice> strikePrices) {
        this.strikePrices = strikePrices;
    }

    @Override
    public String toString() {
        return "CallPutResponseItem{" +
                "month='" + month + '\'' +
                ", strikePrices=" + strikePrices +
                '}';
    }
}

/*
 * Nested "rest" block of a MoneyIncomesAll entry. It has the same askP, bidP, netAskV and netBidV
 * values as the entry itself, plus netAskQ and netBidQ as Integers. It has plain accessors only,
 * nothing is computed from the values, and any key absent from the JSON leaves its field null.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyIncomesRest implements Serializable {
    @Expose
    @SerializedName("askP")
    private Double askP;
    @Expose
    @SerializedName("bidP")
    private Double bidP;
    /**
     * Quantities use Integer, unlike the Double value fields, so the JSON numbers here must be
     * whole and within int range.
     */
    @Expose
    @SerializedName("netAskQ")
    private Integer netAskQ;
    @Expose
    @SerializedName("netAskV")
    private Double netAskV;
    @Expose
    @SerializedName("netBidQ")
    private Integer netBidQ;
    @Expose
    @SerializedName("netBidV")
    private Double netBidV;

    public Double getAskP() {
        return askP;
    }

    public Double getBidP() {
        return bidP;
    }

    public Integer getNetAskQ() {
        return netAskQ;
    }

    public Double getNetAskV() {
        return netAskV;
    }

    public Integer getNetBidQ() {
        return netBidQ;
    }

    public Double getNetBidV() {
        return netBidV;
    }

    public void setAskP(Double askP) {
        this.askP = askP;
    }

    public void setBidP(Double bidP) {
        this.bidP = bidP;
    }

    public void setNetAskQ(Integer netAskQ) {
        this.netAskQ = netAskQ;
    }

    public void setNetAskV(Double netAskV) {
        this.netAskV = netAskV;
    }

    public void setNetBidQ(Integer netBidQ) {
        this.netBidQ = netBidQ;
    }

    public void setNetBidV(Double netBidV) {
        this.netBidV = netBidV;
    }

}

package com.belmenex.dumrul.rest.models.moneyIncomes;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Each side pairs an Integer quantity (netAskQ, netBidQ) with a Double value. MoneyIncomesAll has
 * no quantity fields at its top level. Any field may be null, and unboxing a null throws
 * NullPointerException.
 */
public class MoneyIncomesRest implements Serializable {
    @a_2
    @c_2("askP")
    private Double askP;
    @a_2
    @c_2("bidP")
    private Double bidP;
    @a_2
    @c_2("netAskQ")
    private Integer netAskQ;
    @a_2
    @c_2("netAskV")
    private Double netAskV;
    @a_2
    @c_2("netBidQ")
    private Integer netBidQ;
    @a_2
    @c_2("netBidV")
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

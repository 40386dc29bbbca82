package com.belmenex.dumrul.rest.models.trading;

import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * All six fields are boxed Doubles that may be null. difference and totalVolume are stored as
 * given, and nothing here derives or checks them against askVolume and bidVolume. No
 * serialVersionUID is declared.
 */
public class Top implements Serializable {

    @c_2("askVolume")
    private Double askVolume;
    @c_2("totalVolume")
    private Double totalVolume;
    @c_2("netAskVolume")
    private Double netAskVolume;
    @c_2("netBidVolume")
    private Double netBidVolume;
    @c_2("bidVolume")
    private Double bidVolume;
    @c_2("difference")
    private Double difference;

    public Double getAskVolume() {
        return askVolume;
    }

    public Double getBidVolume() {
        return bidVolume;
    }

    public Double getDifference() {
        return difference;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setAskVolume(Double askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidVolume(Double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setDifference(Double difference) {
        this.difference = difference;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    @Override
    public String toString() {
        return "Top{" +
                "askVolume=" + askVolume +
                ", totalVolume=" + totalVolume +
                ", netAskVolume=" + netAskVolume +
                ", netBidVolume=" + netBidVolume +
                ", bidVolume=" + bidVolume +
                ", difference=" + difference +
                '}';
    }
}

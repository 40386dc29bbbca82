/*
 * Holds a summary of ask, bid, total and net volumes plus a difference figure, each read by Gson
 * from the JSON key in its @SerializedName. The class computes nothing itself and only stores and
 * returns what it is given.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Top implements Serializable {

    /**
     * All six fields are boxed Double and are null when their key is absent, so unbox them only
     * after a null check.
     */
    @SerializedName("askVolume")
    private Double askVolume;
    @SerializedName("totalVolume")
    private Double totalVolume;
    @SerializedName("netAskVolume")
    private Double netAskVolume;
    @SerializedName("netBidVolume")
    private Double netBidVolume;
    @SerializedName("bidVolume")
    private Double bidVolume;
    /**
     * difference is a stored value of its own; no getter or setter ties it to askVolume, bidVolume
     * or the net volumes, so changing one of those leaves it as it was.
     */
    @SerializedName("difference")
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
        // Output follows declaration order rather than alphabetical getter order.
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

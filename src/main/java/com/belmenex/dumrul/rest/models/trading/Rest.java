/*
 * Carries the nested net and percent figures that All holds under the key rest: net bid and ask
 * quantities and volumes, plus bid and ask percents. Gson fills each field from its
 * @SerializedName key, and the values are kept exactly as received.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Rest implements Serializable {

    /**
     * Every field is a boxed Double that stays null when its key is absent. Gson binds by name, so
     * the field order here, which differs from All's, has no effect on parsing.
     */
    @SerializedName("netBidQuantity")
    private Double netBidQuantity;
    @SerializedName("netAskVolume")
    private Double netAskVolume;
    @SerializedName("netBidVolume")
    private Double netBidVolume;
    @SerializedName("netAskQuantity")
    private Double netAskQuantity;
    @SerializedName("bidPercent")
    private Double bidPercent;
    @SerializedName("askPercent")
    private Double askPercent;

    public Double getAskPercent() {
        return askPercent;
    }

    public Double getBidPercent() {
        return bidPercent;
    }

    public Double getNetAskQuantity() {
        return netAskQuantity;
    }

    public Double getNetAskVolume() {
        return netAskVolume;
    }

    public Double getNetBidQuantity() {
        return netBidQuantity;
    }

    public Double getNetBidVolume() {
        return netBidVolume;
    }

    public void setAskPercent(Double askPercent) {
        this.askPercent = askPercent;
    }

    public void setBidPercent(Double bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setNetAskQuantity(Double netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(Double netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(Double netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(Double netBidVolume) {
        this.netBidVolume = netBidVolume;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, starting with netBidQuantity, and a null prints as
        // text, for example bidPercent=null.
        return "Rest{" +
                "netBidQuantity=" + netBidQuantity +
                ", netAskVolume=" + netAskVolume +
                ", netBidVolume=" + netBidVolume +
                ", netAskQuantity=" + netAskQuantity +
                ", bidPercent=" + bidPercent +
                ", askPercent=" + askPercent +
                '}';
    }
}

/*
 * Holds the nested "rest" object of an All entry: ask and bid volumes and percents plus net ask
 * and net bid quantities and volumes. Its keys are a subset of All's own; there are no costs,
 * totals or row lists. Gson fills it by key, and each value stays the String the JSON held, so
 * callers parse before comparing or summing. A missing key leaves that field null, and a missing
 * "rest" object leaves All's reference null, so callers need both checks.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rest {

    @SerializedName("askPercent")
    @Expose
    private String askPercent;
    @SerializedName("askVolume")
    @Expose
    private String askVolume;
    @SerializedName("bidPercent")
    @Expose
    private String bidPercent;
    @SerializedName("bidVolume")
    @Expose
    private String bidVolume;
    /**
     * Quantity and volume come as separate keys for each side, so a net quantity and a net volume
     * can be read on their own; nothing here ties one to the other.
     */
    @SerializedName("netAskQuantity")
    @Expose
    private String netAskQuantity;
    @SerializedName("netAskVolume")
    @Expose
    private String netAskVolume;
    @SerializedName("netBidQuantity")
    @Expose
    private String netBidQuantity;
    @SerializedName("netBidVolume")
    @Expose
    private String netBidVolume;

    public String getAskPercent() {
        return askPercent;
    }

    public String getAskVolume() {
        return askVolume;
    }

    public String getBidPercent() {
        return bidPercent;
    }

    public String getBidVolume() {
        return bidVolume;
    }

    public String getNetAskQuantity() {
        return netAskQuantity;
    }

    public String getNetAskVolume() {
        return netAskVolume;
    }

    public String getNetBidQuantity() {
        return netBidQuantity;
    }

    public String getNetBidVolume() {
        return netBidVolume;
    }

    public void setAskPercent(String askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(String askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidPercent(String bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setNetAskQuantity(String netAskQuantity) {
        this.netAskQuantity = netAskQuantity;
    }

    public void setNetAskVolume(String netAskVolume) {
        this.netAskVolume = netAskVolume;
    }

    public void setNetBidQuantity(String netBidQuantity) {
        this.netBidQuantity = netBidQuantity;
    }

    public void setNetBidVolume(String netBidVolume) {
        this.netBidVolume = netBidVolume;
    }
}

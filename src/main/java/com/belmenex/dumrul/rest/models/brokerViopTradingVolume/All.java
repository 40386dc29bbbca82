/*
 * Holds one entry of the "all" array in a broker trading volume response, as Gson fills it from
 * JSON by the keys in each @SerializedName. Each entry carries ask, bid, net and total figures, a
 * nested Rest block and two lists of per-code rows, Ask and Bid. Every figure is kept as the
 * String the JSON gave, so callers must parse it before doing any arithmetic. The two cost fields
 * are typed Object and take whatever JSON shape arrives. The class only stores values; it neither
 * computes nor checks anything.
 */
package com.belmenex.dumrul.rest.models.brokerViopTradingVolume;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class All {

    @SerializedName("agent")
    @Expose
    private String agent;
    /**
     * Because the type is Object, Gson's default adapter picks the runtime type from the JSON
     * value: a number becomes a Double, a string a String, an object a map, an array a list, and
     * null stays null. Callers must check the type before casting.
     */
    @SerializedName("askCost")
    @Expose
    private Object askCost;
    @SerializedName("askPercent")
    @Expose
    private String askPercent;
    @SerializedName("askVolume")
    @Expose
    private String askVolume;
    @SerializedName("bidCost")
    @Expose
    private Object bidCost;
    @SerializedName("bidPercent")
    @Expose
    private String bidPercent;
    @SerializedName("bidVolume")
    @Expose
    private String bidVolume;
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
    @SerializedName("netVolume")
    @Expose
    private String netVolume;
    /**
     * Holds the nested "rest" object, with the same ask, bid and net keys as this entry but
     * without costs, totals or row lists; it is null when the key is missing.
     */
    @SerializedName("rest")
    @Expose
    private Rest rest;
    @SerializedName("totalPercent")
    @Expose
    private String totalPercent;
    @SerializedName("totalVolume")
    @Expose
    private String totalVolume;
    /**
     * The explicit null matches the default value, so a missing "asks" key leaves this null rather
     * than an empty list, and callers must null-check before iterating.
     */
    @SerializedName("asks")
    @Expose
    private List<Ask> asks = null;
    @SerializedName("bids")
    @Expose
    private List<Bid> bids = null;

    public String getAgent() {
        return agent;
    }

    public Object getAskCost() {
        return askCost;
    }

    public String getAskPercent() {
        return askPercent;
    }

    public String getAskVolume() {
        return askVolume;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<Ask> getAsks() {
        return asks;
    }

    public Object getBidCost() {
        return bidCost;
    }

    public String getBidPercent() {
        return bidPercent;
    }

    public String getBidVolume() {
        return bidVolume;
    }

    public List<Bid> getBids() {
        return bids;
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

    public String getNetVolume() {
        return netVolume;
    }

    public Rest getRest() {
        return rest;
    }

    public String getTotalPercent() {
        return totalPercent;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAskCost(Object askCost) {
        this.askCost = askCost;
    }

    public void setAskPercent(String askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(String askVolume) {
        this.askVolume = askVolume;
    }

    public void setAsks(List<Ask> asks) {
        this.asks = asks;
    }

    public void setBidCost(Object bidCost) {
        this.bidCost = bidCost;
    }

    public void setBidPercent(String bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(String bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setBids(List<Bid> bids) {
        this.bids = bids;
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

    public void setNetVolume(String netVolume) {
        this.netVolume = netVolume;
    }

    public void setRest(Rest rest) {
        this.rest = rest;
    }

    public void setTotalPercent(String totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}

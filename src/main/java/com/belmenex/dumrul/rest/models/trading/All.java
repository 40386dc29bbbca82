/*
 * Describes one agent's entry in a trading volume response as Gson reads it from JSON. The entry
 * carries ask, bid, total and net figures with their percents and costs, a nested Rest object
 * under the key rest, and two lists of AskBidItem. TradingVolumeResponseItem keeps a list of these
 * entries under the key all. Gson binds each field by its @SerializedName key and sets the fields
 * directly, so the setters serve code that builds or adjusts an entry by hand. Values are stored
 * exactly as received, and none is computed from another.
 */
package com.belmenex.dumrul.rest.models.trading;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class All implements Serializable {

    /**
     * agent is the only text field; every other scalar here is a boxed Double.
     */
    @SerializedName("agent")
    private String agent;
    /**
     * Each Double stays null when its key is missing or null in the JSON. A caller that unboxes,
     * say to add askVolume and bidVolume, then gets a NullPointerException, so it should check for
     * null first.
     */
    @SerializedName("askVolume")
    private Double askVolume;
    @SerializedName("bidVolume")
    private Double bidVolume;
    @SerializedName("askPercent")
    private Double askPercent;
    @SerializedName("bidPercent")
    private Double bidPercent;
    @SerializedName("totalVolume")
    private Double totalVolume;
    /**
     * This class does not recompute totalVolume from askVolume and bidVolume or check that the
     * percents add up; it keeps whatever the JSON sent.
     */
    @SerializedName("totalPercent")
    private Double totalPercent;
    @SerializedName("netVolume")
    private Double netVolume;
    @SerializedName("netBidQuantity")
    private Double netBidQuantity;
    @SerializedName("netBidVolume")
    private Double netBidVolume;
    @SerializedName("netAskQuantity")
    private Double netAskQuantity;
    @SerializedName("netAskVolume")
    private Double netAskVolume;
    @SerializedName("askCost")
    private Double askCost;
    @SerializedName("bidCost")
    private Double bidCost;
    /**
     * rest is a single nested Rest object, not a list, and it is null when the key is absent.
     */
    @SerializedName("rest")
    private Rest rest;
    /**
     * askBidItems and bids share the element type AskBidItem but come from separate keys, so one
     * entry can carry two independent lists.
     */
    @SerializedName("askBidItems")
    private ArrayList<AskBidItem> askBidItems;
    @SerializedName("bids")
    private ArrayList<AskBidItem> bids;

    public String getAgent() {
        return agent;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this entry; setAskBidItems and
     * setBids likewise keep the passed list without copying.
     */
    public ArrayList<AskBidItem> getAskBidItems() {
        return askBidItems;
    }

    public Double getAskCost() {
        return askCost;
    }

    public Double getAskPercent() {
        return askPercent;
    }

    public Double getAskVolume() {
        return askVolume;
    }

    public Double getBidCost() {
        return bidCost;
    }

    public Double getBidPercent() {
        return bidPercent;
    }

    public Double getBidVolume() {
        return bidVolume;
    }

    public ArrayList<AskBidItem> getBids() {
        return bids;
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

    public Double getNetVolume() {
        return netVolume;
    }

    public Rest getRest() {
        return rest;
    }

    public Double getTotalPercent() {
        return totalPercent;
    }

    public Double getTotalVolume() {
        return totalVolume;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAskBidItems(ArrayList<AskBidItem> askBidItems) {
        this.askBidItems = askBidItems;
    }

    public void setAskCost(Double askCost) {
        this.askCost = askCost;
    }

    public void setAskPercent(Double askPercent) {
        this.askPercent = askPercent;
    }

    public void setAskVolume(Double askVolume) {
        this.askVolume = askVolume;
    }

    public void setBidCost(Double bidCost) {
        this.bidCost = bidCost;
    }

    public void setBidPercent(Double bidPercent) {
        this.bidPercent = bidPercent;
    }

    public void setBidVolume(Double bidVolume) {
        this.bidVolume = bidVolume;
    }

    public void setBids(ArrayList<AskBidItem> bids) {
        this.bids = bids;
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

    public void setNetVolume(Double netVolume) {
        this.netVolume = netVolume;
    }

    public void setRest(Rest rest) {
        this.rest = rest;
    }

    public void setTotalPercent(Double totalPercent) {
        this.totalPercent = totalPercent;
    }

    public void setTotalVolume(Double totalVolume) {
        this.totalVolume = totalVolume;
    }

    @Override
    public String toString() {
        // The nested rest and both lists print through their own toString, so one entry's output
        // includes every AskBidItem it holds.
        return "All{" +
                "agent='" + agent + '\'' +
                ", askVolume=" + askVolume +
                ", bidVolume=" + bidVolume +
                ", askPercent=" + askPercent +
                ", bidPercent=" + bidPercent +
                ", totalVolume=" + totalVolume +
                ", totalPercent=" + totalPercent +
                ", netVolume=" + netVolume +
                ", netBidQuantity=" + netBidQuantity +
                ", netBidVolume=" + netBidVolume +
                ", netAskQuantity=" + netAskQuantity +
                ", netAskVolume=" + netAskVolume +
                ", askCost=" + askCost +
                ", bidCost=" + bidCost +
                ", rest=" + rest +
                ", askBidItems=" + askBidItems +
                ", bids=" + bids +
                '}';
    }
}

/*
 * One per-symbol entry of the "all" array. It holds boxed numbers from the JSON, bid and ask item
 * lists, a single rest block and a string list, each read and written through a plain accessor
 * pair with no checks. Boxed types mean an absent key leaves null rather than zero, so callers
 * must null-check before unboxing.
 */
package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MoneyIncomesAll implements Serializable {
    @Expose
    @SerializedName("askP")
    private Double askP;
    @Expose
    @SerializedName("bidP")
    private Double bidP;
    @Expose
    @SerializedName("cost")
    private Double cost;
    @Expose
    @SerializedName("netAskV")
    private Double netAskV;
    @Expose
    @SerializedName("netBidV")
    private Double netBidV;
    /**
     * The JSON key is uppercase "PGC", the field is pGC and the accessors use PGC; Gson matches
     * only the SerializedName string.
     */
    @Expose
    @SerializedName("PGC")
    private Double pGC;
    /**
     * Holds one MoneyIncomesRest object, while the "rest" key in MoneyIncomesSums holds a
     * MoneyIncomesSumItem, so the same key maps to different types at the two levels.
     */
    @Expose
    @SerializedName("rest")
    private MoneyIncomesRest rest = null;
    @Expose
    @SerializedName("sym")
    private String sym;
    @Expose
    @SerializedName("vol")
    private Double vol;
    /**
     * The SerializedName strings are singular ("bid", "ask") while the fields and accessors are plural.
     * Renaming one side leaves the other unchanged.
     */
    @Expose
    @SerializedName("bid")
    private List<MoneyIncomesBuySellItem> bids = null;
    @Expose
    @SerializedName("ask")
    private List<MoneyIncomesBuySellItem> asks = null;
    /**
     * Each string of the "ind" array is kept as is, with no parsing.
     */
    @Expose
    @SerializedName("ind")
    private List<String> ind = null;

    public Double getAskP() {
        return askP;
    }

    /**
     * Returns the stored list, not a copy; it is null when the "ask" key was absent.
     */
    public List<MoneyIncomesBuySellItem> getAsks() {
        return asks;
    }

    public Double getBidP() {
        return bidP;
    }

    public List<MoneyIncomesBuySellItem> getBids() {
        return bids;
    }

    public Double getCost() {
        return cost;
    }

    public List<String> getInd() {
        return ind;
    }

    public Double getNetAskV() {
        return netAskV;
    }

    public Double getNetBidV() {
        return netBidV;
    }

    public Double getPGC() {
        return pGC;
    }

    public MoneyIncomesRest getRest() {
        return rest;
    }

    public String getSym() {
        return sym;
    }

    public Double getVol() {
        return vol;
    }

    public void setAskP(Double askP) {
        this.askP = askP;
    }

    public void setAsks(List<MoneyIncomesBuySellItem> asks) {
        this.asks = asks;
    }

    public void setBidP(Double bidP) {
        this.bidP = bidP;
    }

    public void setBids(List<MoneyIncomesBuySellItem> bids) {
        this.bids = bids;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setInd(List<String> ind) {
        this.ind = ind;
    }

    public void setNetAskV(Double netAskV) {
        this.netAskV = netAskV;
    }

    public void setNetBidV(Double netBidV) {
        this.netBidV = netBidV;
    }

    public void setPGC(Double pGC) {
        this.pGC = pGC;
    }

    public void setRest(MoneyIncomesRest rest) {
        this.rest = rest;
    }

    public void setSym(String sym) {
        this.sym = sym;
    }

    public void setVol(Double vol) {
        this.vol = vol;
    }
}

package com.belmenex.dumrul.rest.models.moneyIncomes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Same value fields as MoneyIncomesAll plus name and totV, but no lists or quantities. The SerializedName
 * strings "Name" and "PGC" start uppercase while the fields do not. Renaming a field leaves those
 * strings as they are.
 */
public class MoneyIncomesSumItem implements Serializable {
    @Expose
    @SerializedName("askP")
    private Double askP;
    @Expose
    @SerializedName("bidP")
    private Double bidP;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("netAskV")
    private Double netAskV;
    @Expose
    @SerializedName("netBidV")
    private Double netBidV;
    @Expose
    @SerializedName("PGC")
    private Double pGC;
    @Expose
    @SerializedName("totV")
    private Double totV;

    public Double getAskP() {
        return askP;
    }

    public Double getBidP() {
        return bidP;
    }

    public String getName() {
        return name;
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

    public Double getTotV() {
        return totV;
    }

    public void setAskP(Double askP) {
        this.askP = askP;
    }

    public void setBidP(Double bidP) {
        this.bidP = bidP;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setTotV(Double totV) {
        this.totV = totV;
    }

}

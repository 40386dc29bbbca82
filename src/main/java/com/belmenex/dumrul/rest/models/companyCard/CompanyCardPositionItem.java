/*
 * Holds a company card's position figures, current asset, liability and net, master account net,
 * derivative net and a loan value, filled by Gson by key. Every field is a boxed Double, so a
 * missing key stays null instead of turning into zero. It is Serializable so it can travel inside
 * a serialized CompanyCardResponseItem.
 */
package com.belmenex.dumrul.rest.models.companyCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyCardPositionItem implements Serializable {

    /**
     * Boxed rather than primitive, so callers must null-check before unboxing; auto-unboxing a
     * null Double throws NullPointerException.
     */
    @SerializedName("curPosLiability")
    private Double curPosLiability;
    @SerializedName("curPosNet")
    private Double curPosNet;
    @SerializedName("masterAccountPosNet")
    private Double masterAccountPosNet;
    @SerializedName("curPosAsset")
    private Double curPosAsset;
    @SerializedName("derPosNet")
    private Double derPosNet;
    @SerializedName("noncacheLoan")
    private Double noncacheLoan;

    /**
     * No-argument constructor, so Gson builds instances through it.
     */
    public CompanyCardPositionItem() {
    }

    public Double getCurPosAsset() {
        return curPosAsset;
    }

    public Double getCurPosLiability() {
        return curPosLiability;
    }

    public Double getCurPosNet() {
        return curPosNet;
    }

    public Double getDerPosNet() {
        return derPosNet;
    }

    public Double getMasterAccountPosNet() {
        return masterAccountPosNet;
    }

    public Double getNoncacheLoan() {
        return noncacheLoan;
    }

    public void setCurPosAsset(Double curPosAsset) {
        this.curPosAsset = curPosAsset;
    }

    public void setCurPosLiability(Double curPosLiability) {
        this.curPosLiability = curPosLiability;
    }

    public void setCurPosNet(Double curPosNet) {
        this.curPosNet = curPosNet;
    }

    public void setDerPosNet(Double derPosNet) {
        this.derPosNet = derPosNet;
    }

    public void setMasterAccountPosNet(Double masterAccountPosNet) {
        this.masterAccountPosNet = masterAccountPosNet;
    }

    public void setNoncacheLoan(Double noncacheLoan) {
        this.noncacheLoan = noncacheLoan;
    }

    @Override
    public String toString() {
        // String concatenation prints a null Double as "null", so missing figures show up plainly
        // in logs.
        return "CompanyCardPositionItem{" +
                ", curPosLiability=" + curPosLiability +
                ", curPosNet=" + curPosNet +
                ", masterAccountPosNet=" + masterAccountPosNet +
                ", curPosAsset=" + curPosAsset +
                ", derPosNet=" + derPosNet +
                ", noncacheLoan=" + noncacheLoan +
                '}';
    }
}

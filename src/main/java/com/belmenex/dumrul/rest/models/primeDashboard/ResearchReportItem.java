/*
 * Five averaged figures reported for one level of a research report: the dividend yield, equity
 * capital, profit growth and sales growth values marked 5YAvg, and the average price target.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResearchReportItem implements Serializable {
    /**
     * Each value is a boxed Double kept exactly as parsed. Nothing here rounds, scales or
     * range-checks it, so a null from a missing key reaches the caller unchanged.
     */
    @Expose
    @SerializedName("dividendYield5YAvg")
    private Double dividendYield5YAvg;
    @Expose
    @SerializedName("equityCapital5YAvg")
    private Double equityCapital5YAvg;
    @Expose
    @SerializedName("priceTargetAvg")
    private Double priceTargetAvg;
    @Expose
    @SerializedName("profitGrowth5YAvg")
    private Double profitGrowth5YAvg;
    @Expose
    @SerializedName("salesGrowth5YAvg")
    private Double salesGrowth5YAvg;

    public Double getDividendYield5YAvg() {
        return this.dividendYield5YAvg;
    }

    public Double getEquityCapital5YAvg() {
        return this.equityCapital5YAvg;
    }

    public Double getPriceTargetAvg() {
        return this.priceTargetAvg;
    }

    public Double getProfitGrowth5YAvg() {
        return this.profitGrowth5YAvg;
    }

    public Double getSalesGrowth5YAvg() {
        return this.salesGrowth5YAvg;
    }

    public void setDividendYield5YAvg(Double dividendYield5YAvg) {
        this.dividendYield5YAvg = dividendYield5YAvg;
    }

    public void setEquityCapital5YAvg(Double equityCapital5YAvg) {
        this.equityCapital5YAvg = equityCapital5YAvg;
    }

    public void setPriceTargetAvg(Double priceTargetAvg) {
        this.priceTargetAvg = priceTargetAvg;
    }

    public void setProfitGrowth5YAvg(Double profitGrowth5YAvg) {
        this.profitGrowth5YAvg = profitGrowth5YAvg;
    }

    public void setSalesGrowth5YAvg(Double salesGrowth5YAvg) {
        this.salesGrowth5YAvg = salesGrowth5YAvg;
    }
}

package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Five averaged figures, each a boxed Double that may be null. Four carry a 5Y suffix, but
 * priceTargetAvg does not. No range or unit is checked.
 */
public class ResearchReportItem implements Serializable {
    @a_2
    @c_2("dividendYield5YAvg")
    private Double dividendYield5YAvg;
    @a_2
    @c_2("equityCapital5YAvg")
    private Double equityCapital5YAvg;
    @a_2
    @c_2("priceTargetAvg")
    private Double priceTargetAvg;
    @a_2
    @c_2("profitGrowth5YAvg")
    private Double profitGrowth5YAvg;
    @a_2
    @c_2("salesGrowth5YAvg")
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

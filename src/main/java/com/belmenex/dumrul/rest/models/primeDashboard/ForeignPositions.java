/*
 * Gson model of a symbol's foreign position figures: the percentage of the position and its
 * weekly, monthly and annual changes. PrimeDashboard holds one of these under "foreign_positions".
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForeignPositions implements Serializable {

    /**
     * Each value is a boxed Double, so a key absent from the JSON leaves null rather than 0.
     * Unboxing such a getter result, for example in arithmetic, throws NullPointerException.
     */
    @Expose
    @SerializedName("annualChange")
    private Double annualChange;
    @Expose
    @SerializedName("monthlyChange")
    private Double monthlyChange;
    @Expose
    @SerializedName("percentageOfPosition")
    private Double percentageOfPosition;
    @Expose
    @SerializedName("weeklyChange")
    private Double weeklyChange;

    public Double getAnnualChange() {
        return annualChange;
    }

    public Double getMonthlyChange() {
        return monthlyChange;
    }

    public Double getPercentageOfPosition() {
        return percentageOfPosition;
    }

    public Double getWeeklyChange() {
        return weeklyChange;
    }

    public void setAnnualChange(Double annualChange) {
        this.annualChange = annualChange;
    }

    public void setMonthlyChange(Double monthlyChange) {
        this.monthlyChange = monthlyChange;
    }

    public void setPercentageOfPosition(Double percentageOfPosition) {
        this.percentageOfPosition = percentageOfPosition;
    }

    public void setWeeklyChange(Double weeklyChange) {
        this.weeklyChange = weeklyChange;
    }
}

package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Every field is a boxed Double and may be null, so check before unboxing or formatting. The
 * setters store values as given, with no range check.
 */
public class ForeignPositions implements Serializable {

    @a_2
    @c_2("annualChange")
    private Double annualChange;
    @a_2
    @c_2("monthlyChange")
    private Double monthlyChange;
    @a_2
    @c_2("percentageOfPosition")
    private Double percentageOfPosition;
    @a_2
    @c_2("weeklyChange")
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

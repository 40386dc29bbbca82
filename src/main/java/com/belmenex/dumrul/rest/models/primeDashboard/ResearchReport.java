/*
 * Holds research figures at three levels, the index, the sector and the symbol itself, each a
 * ResearchReportItem with the same five averages. Any level missing from the JSON stays null.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResearchReport implements Serializable {
    @Expose
    @SerializedName("index")
    private ResearchReportItem index;
    @Expose
    @SerializedName("sector")
    private ResearchReportItem sector;
    @Expose
    @SerializedName("symbol")
    private ResearchReportItem symbol;

    public ResearchReportItem getIndex() {
        return this.index;
    }

    public ResearchReportItem getSector() {
        return this.sector;
    }

    public ResearchReportItem getSymbol() {
        return this.symbol;
    }

    public void setIndex(ResearchReportItem index) {
        this.index = index;
    }

    public void setSector(ResearchReportItem sector) {
        this.sector = sector;
    }

    public void setSymbol(ResearchReportItem symbol) {
        this.symbol = symbol;
    }
}

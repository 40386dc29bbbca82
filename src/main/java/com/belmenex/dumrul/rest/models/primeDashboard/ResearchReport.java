package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Holds one ResearchReportItem each for index, sector and symbol, and any may be null. The symbol
 * here is an item, not a string code.
 */
public class ResearchReport implements Serializable {
    @a_2
    @c_2("index")
    private ResearchReportItem index;
    @a_2
    @c_2("sector")
    private ResearchReportItem sector;
    @a_2
    @c_2("symbol")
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

package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Groups one symbol's sections. Any nested object may be null, so check it before reading nested
 * values. Each nested type is Serializable, as this class needs for its non-null fields.
 */
public class PrimeDashboard implements Serializable {
    /**
     * These names use snake_case, unlike the camelCase names inside the nested classes.
     */
    @a_2
    @c_2("foreign_positions")
    private ForeignPositions foreignPositions;
    @a_2
    @c_2("index_code")
    private String indexCode;
    /**
     * IndicatorPositions carries its own symbol, which is not kept in step with the one here.
     */
    @a_2
    @c_2("indicator_positions")
    private IndicatorPositions indicatorPositions;
    @a_2
    @c_2("pivot_analysis")
    private PivotAnalysis pivotAnalysis;
    @a_2
    @c_2("research_report")
    private ResearchReport researchReport;
    @a_2
    @c_2("sector")
    private String sector;
    @a_2
    @c_2("symbol")
    private String symbol;
    @a_2
    @c_2("trend_meter")
    private TrendMeter trendMeter;

    public ForeignPositions getForeignPositions() {
        return this.foreignPositions;
    }

    public String getIndexCode() {
        return this.indexCode;
    }

    public IndicatorPositions getIndicatorPositions() {
        return this.indicatorPositions;
    }

    public PivotAnalysis getPivotAnalysis() {
        return this.pivotAnalysis;
    }

    public ResearchReport getResearchReport() {
        return this.researchReport;
    }

    public String getSector() {
        return this.sector;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public TrendMeter getTrendMeter() {
        return this.trendMeter;
    }

    public void setForeignPositions(ForeignPositions foreignPositions) {
        this.foreignPositions = foreignPositions;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public void setIndicatorPositions(IndicatorPositions indicatorPositions) {
        this.indicatorPositions = indicatorPositions;
    }

    public void setPivotAnalysis(PivotAnalysis pivotAnalysis) {
        this.pivotAnalysis = pivotAnalysis;
    }

    public void setResearchReport(ResearchReport researchReport) {
        this.researchReport = researchReport;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTrendMeter(TrendMeter trendMeter) {
        this.trendMeter = trendMeter;
    }
}

/*
 * Combines one symbol's dashboard data as parsed by Gson: foreign positions, indicator positions,
 * pivot analysis, research report and trend meter, each its own model, plus index code, sector and
 * symbol strings. Gson builds the nested objects recursively from the matching JSON objects, and
 * any section absent from the response leaves its field null. Every nested model type referenced
 * here, down to IndicatorPositionsItem and ResearchReportItem, also implements Serializable, so
 * the whole tree can be written with Java serialization.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrimeDashboard implements Serializable {
    @Expose
    @SerializedName("foreign_positions")
    private ForeignPositions foreignPositions;
    @Expose
    @SerializedName("index_code")
    private String indexCode;
    @Expose
    @SerializedName("indicator_positions")
    private IndicatorPositions indicatorPositions;
    @Expose
    @SerializedName("pivot_analysis")
    private PivotAnalysis pivotAnalysis;
    @Expose
    @SerializedName("research_report")
    private ResearchReport researchReport;
    @Expose
    @SerializedName("sector")
    private String sector;
    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("trend_meter")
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

/*
 * Gson model of one symbol's pivot analysis: a pivot value with three resistance and three support
 * levels, plus the symbol they belong to. Every number is a boxed Double, so any level missing
 * from the JSON stays null and must be checked before unboxing.
 */
package com.belmenex.dumrul.rest.models.pivotanalysis;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pivot implements Serializable {
    @Expose
    @SerializedName("pivotValue")
    private Double pivotValue;
    @Expose
    @SerializedName("resistance1")
    private Double resistance1;
    @Expose
    @SerializedName("resistance2")
    private Double resistance2;
    @Expose
    @SerializedName("resistance3")
    private Double resistance3;
    /**
     * The support keys start with a capital S while the resistance keys are lower case. Gson
     * matches keys case-sensitively, so a JSON key written "support1" would leave this field null.
     */
    @Expose
    @SerializedName("Support1")
    private Double support1;
    @Expose
    @SerializedName("Support2")
    private Double support2;
    @Expose
    @SerializedName("Support3")
    private Double support3;
    /**
     * Unlike PivotAnalysis, which holds the same seven levels, this class also records which
     * symbol the levels are for.
     */
    @Expose
    @SerializedName("symbol")
    private String symbol;

    public Double getPivotValue() {
        return this.pivotValue;
    }

    public Double getResistance1() {
        return this.resistance1;
    }

    public Double getResistance2() {
        return this.resistance2;
    }

    public Double getResistance3() {
        return this.resistance3;
    }

    public Double getSupport1() {
        return this.support1;
    }

    public Double getSupport2() {
        return this.support2;
    }

    public Double getSupport3() {
        return this.support3;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setPivotValue(Double pivotValue) {
        this.pivotValue = pivotValue;
    }

    public void setResistance1(Double resistance1) {
        this.resistance1 = resistance1;
    }

    public void setResistance2(Double resistance2) {
        this.resistance2 = resistance2;
    }

    public void setResistance3(Double resistance3) {
        this.resistance3 = resistance3;
    }

    public void setSupport1(Double support1) {
        this.support1 = support1;
    }

    public void setSupport2(Double support2) {
        this.support2 = support2;
    }

    public void setSupport3(Double support3) {
        this.support3 = support3;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}

/*
 * Gson model for one warrant symbol: its code and a risk value of the Risk type. The setters and
 * toString let callers build and log symbols outside deserialization.
 */
package com.belmenex.dumrul.rest.models.warrant.compass;

import com.belmenex.dumrul.rest.models.warrant.warrantcoach.Risk;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WarrantCompassSymbol implements Serializable {
    /**
     * Risk comes from the warrantcoach model package, so Gson needs that type to map the
     * "riskLevel" JSON value. A missing key leaves this field null.
     */
    @SerializedName("riskLevel")
    private Risk riskLevel;

    @SerializedName("symbolCode")
    private String symbolCode;

    public Risk getRiskLevel() {
        return riskLevel;
    }

    public String getSymbolCode() {
        return symbolCode;
    }

    public void setRiskLevel(Risk riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSymbolCode(String symbolCode) {
        this.symbolCode = symbolCode;
    }

    @Override
    public String toString() {
        return "WarrantCompassSymbol{" +
                "symbolCode='" + symbolCode + '\'' +
                ", riskLevel=" + riskLevel +
                '}';
    }
}

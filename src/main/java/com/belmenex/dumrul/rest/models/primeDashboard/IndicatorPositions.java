/*
 * Groups indicator tallies for one symbol over three time frames (daily, fiveMin and sixtyMin),
 * each an IndicatorPositionsItem. A frame missing from the JSON leaves its field null.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndicatorPositions implements Serializable {
    @Expose
    @SerializedName("daily")
    private IndicatorPositionsItem daily;
    @Expose
    @SerializedName("fiveMin")
    private IndicatorPositionsItem fiveMin;
    @Expose
    @SerializedName("sixtyMin")
    private IndicatorPositionsItem sixtyMin;
    /**
     * Gets its value only when the JSON is parsed or the object is deserialized, and getSymbol
     * reads it back.
     */
    @Expose
    @SerializedName("symbol")
    private String symbol;

    public IndicatorPositionsItem getDaily() {
        return this.daily;
    }

    public IndicatorPositionsItem getFiveMin() {
        return this.fiveMin;
    }

    public IndicatorPositionsItem getSixtyMin() {
        return this.sixtyMin;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setDaily(IndicatorPositionsItem daily) {
        this.daily = daily;
    }

    public void setFiveMin(IndicatorPositionsItem fiveMin) {
        this.fiveMin = fiveMin;
    }

    public void setSixtyMin(IndicatorPositionsItem sixtyMin) {
        this.sixtyMin = sixtyMin;
    }
}

/*
 * Holds the short, medium and long term trend directions as boxed Integer values read from JSON.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrendMeter implements Serializable {
    /**
     * The code gives these integers no meaning or range; they are stored and returned exactly as
     * parsed. A key missing from the JSON leaves null, which throws NullPointerException if
     * unboxed into an int.
     */
    @Expose
    @SerializedName("longTermTrendDirection")
    private Integer longTermTrendDirection;
    @Expose
    @SerializedName("mediumTermTrendDirection")
    private Integer mediumTermTrendDirection;
    @Expose
    @SerializedName("shortTermTrendDirection")
    private Integer shortTermTrendDirection;

    public Integer getLongTermTrendDirection() {
        return this.longTermTrendDirection;
    }

    public Integer getMediumTermTrendDirection() {
        return this.mediumTermTrendDirection;
    }

    public Integer getShortTermTrendDirection() {
        return this.shortTermTrendDirection;
    }

    public void setLongTermTrendDirection(Integer longTermTrendDirection) {
        this.longTermTrendDirection = longTermTrendDirection;
    }

    public void setMediumTermTrendDirection(Integer mediumTermTrendDirection) {
        this.mediumTermTrendDirection = mediumTermTrendDirection;
    }

    public void setShortTermTrendDirection(Integer shortTermTrendDirection) {
        this.shortTermTrendDirection = shortTermTrendDirection;
    }
}

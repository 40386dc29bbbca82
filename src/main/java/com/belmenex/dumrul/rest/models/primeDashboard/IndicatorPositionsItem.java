/*
 * Describes the indicator vote for one time frame: how many indicators signal buy, neutral or
 * sell, which indicators those are, and increase, decrease and neutral percentages. Gson fills
 * every field from JSON. Setters exist only for the counts and percentages, so the three name
 * lists are set only by parsing or deserialization.
 */
package com.belmenex.dumrul.rest.models.primeDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IndicatorPositionsItem implements Serializable {
    /**
     * Counts are boxed Integer and stay null when absent. The buy, neutral and sell counts are
     * separate keys, and the code does not tie them to the sizes of the matching lists.
     */
    @Expose
    @SerializedName("buy")
    private Integer buy;
    @Expose
    @SerializedName("buyIndicators")
    private List<String> buyIndicators;
    /**
     * Percentages are kept exactly as the server sends them; nothing here checks their range or
     * whether they add up.
     */
    @Expose
    @SerializedName("decreasePerc")
    private Double decreasePerc;
    @Expose
    @SerializedName("increasePerc")
    private Double increasePerc;
    @Expose
    @SerializedName("neutral")
    private Integer neutral;
    @Expose
    @SerializedName("neutralIndicators")
    private List<String> neutralIndicators;
    @Expose
    @SerializedName("neutralPerc")
    private Double neutralPerc;
    @Expose
    @SerializedName("sell")
    private Integer sell;
    @Expose
    @SerializedName("sellIndicators")
    private List<String> sellIndicators;

    public Integer getBuy() {
        return this.buy;
    }

    public List<String> getBuyIndicators() {
        return this.buyIndicators;
    }

    public Double getDecreasePerc() {
        return this.decreasePerc;
    }

    public Double getIncreasePerc() {
        return this.increasePerc;
    }

    public Integer getNeutral() {
        return this.neutral;
    }

    public List<String> getNeutralIndicators() {
        return this.neutralIndicators;
    }

    public Double getNeutralPerc() {
        return this.neutralPerc;
    }

    public Integer getSell() {
        return this.sell;
    }

    public List<String> getSellIndicators() {
        return this.sellIndicators;
    }

    public void setBuy(Integer buy) {
        this.buy = buy;
    }

    public void setDecreasePerc(Double decreasePerc) {
        this.decreasePerc = decreasePerc;
    }

    public void setIncreasePerc(Double increasePerc) {
        this.increasePerc = increasePerc;
    }

    public void setNeutral(Integer neutral) {
        this.neutral = neutral;
    }

    public void setNeutralPerc(Double neutralPerc) {
        this.neutralPerc = neutralPerc;
    }

    public void setSell(Integer sell) {
        this.sell = sell;
    }
}

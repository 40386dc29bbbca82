package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * The counts are boxed Integers and the percentages boxed Doubles, so any may be null. No relation
 * between counts, lists and percentages is enforced here.
 */
public class IndicatorPositionsItem implements Serializable {
    @a_2
    @c_2("buy")
    private Integer buy;
    /**
     * The three indicator lists have getters but no setters, and nothing in this class assigns
     * them.
     */
    @a_2
    @c_2("buyIndicators")
    private List<String> buyIndicators;
    @a_2
    @c_2("decreasePerc")
    private Double decreasePerc;
    @a_2
    @c_2("increasePerc")
    private Double increasePerc;
    @a_2
    @c_2("neutral")
    private Integer neutral;
    @a_2
    @c_2("neutralIndicators")
    private List<String> neutralIndicators;
    @a_2
    @c_2("neutralPerc")
    private Double neutralPerc;
    @a_2
    @c_2("sell")
    private Integer sell;
    @a_2
    @c_2("sellIndicators")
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

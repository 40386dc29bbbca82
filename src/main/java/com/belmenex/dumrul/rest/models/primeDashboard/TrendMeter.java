package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Three trend directions as boxed Integers. Any may be null, so unboxing to int throws
 * NullPointerException. No range of direction values is checked here.
 */
public class TrendMeter implements Serializable {
    @a_2
    @c_2("longTermTrendDirection")
    private Integer longTermTrendDirection;
    @a_2
    @c_2("mediumTermTrendDirection")
    private Integer mediumTermTrendDirection;
    @a_2
    @c_2("shortTermTrendDirection")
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

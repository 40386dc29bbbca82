package com.belmenex.dumrul.rest.models.primeDashboard;

import h.b.b.x.a_2;
import h.b.b.x.c_2;

import java.io.Serializable;

/**
 * Holds one IndicatorPositionsItem per period: daily, fiveMin and sixtyMin. Any of them may be
 * null.
 */
public class IndicatorPositions implements Serializable {
    @a_2
    @c_2("daily")
    private IndicatorPositionsItem daily;
    @a_2
    @c_2("fiveMin")
    private IndicatorPositionsItem fiveMin;
    @a_2
    @c_2("sixtyMin")
    private IndicatorPositionsItem sixtyMin;
    /**
     * symbol has a getter but no setter, and nothing in this class assigns it.
     */
    @a_2
    @c_2("symbol")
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

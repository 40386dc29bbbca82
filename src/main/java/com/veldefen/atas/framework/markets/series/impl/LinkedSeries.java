package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.series.Series;

/**
 * A series standing for another one (its source), e.g. a chart's volumes pointing at the feed's
 * volume column, or at an EmptySeries when the feed has none.
 */
public class LinkedSeries extends Series {
    public final Series source;

    public LinkedSeries(String name, Series source) {
        super(name);
        this.source = source;
    }

    @Override
    public Series getSource() {
        return source;
    }
}

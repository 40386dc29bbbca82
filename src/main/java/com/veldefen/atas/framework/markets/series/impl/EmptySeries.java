package com.veldefen.atas.framework.markets.series.impl;

import com.veldefen.atas.framework.markets.series.Series;

/** A series with no values: the source of a LinkedSeries whose data the feed does not give. */
public class EmptySeries extends Series {
    public EmptySeries(String name) {
        super(name);
    }
}

package com.veldefen.atas.framework.markets.series.decorated;

import com.veldefen.atas.framework.markets.series.Series;

/**
 * A study output drawn in several colours: its own values, plus a series giving the colour index
 * of each bar (NaN for none), e.g. a histogram coloured by rising or falling.
 */
public class DecoratedSeries extends Series {
    public final Series decorated;

    public DecoratedSeries(String name) {
        super(name);
        decorated = new Series(name + ".colors");
    }

    public Series getMainSeries() {
        return this;
    }

    public Series getDecoratedSeries() {
        return decorated;
    }

    @Override
    public synchronized Series copy() {
        DecoratedSeries c = new DecoratedSeries(name);
        c.setValues(toArray());
        c.decorated.setValues(decorated.toArray());
        c.shift = shift;
        c.startIndex = startIndex;
        c.study = study;
        c.property = property;
        return c;
    }
}

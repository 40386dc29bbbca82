package com.veldefen.atas.framework.markets.series.dual;

import com.veldefen.atas.framework.markets.series.Series;

/** A study output made of two series drawn together (e.g. a band's two edges); its own values are the first. */
public class DualSeries extends Series {
    public final Series second;

    public DualSeries(String name) {
        super(name);
        second = new Series(name + ".second");
    }

    public Series getFirstSeries() {
        return this;
    }

    public Series getSecondSeries() {
        return second;
    }

    @Override
    public synchronized Series copy() {
        DualSeries c = new DualSeries(name);
        c.setValues(toArray());
        c.second.setValues(second.toArray());
        c.shift = shift;
        c.startIndex = startIndex;
        c.study = study;
        c.property = property;
        return c;
    }
}

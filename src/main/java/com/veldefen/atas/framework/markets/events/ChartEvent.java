package com.veldefen.atas.framework.markets.events;

import com.veldefen.atas.framework.markets.Study;

/** A study's data changed (the chart itself after new bars). */
public class ChartEvent {
    public final Study<?> study;

    public ChartEvent(Study<?> study) {
        this.study = study;
    }

    public Study<?> getStudy() {
        return study;
    }
}

package com.veldefen.common;

/** Told when a chart view has finished switching its time scale, with the failure if there was one. */
public interface NDChartInstrumentTimeScaleChangedListener {
    void afterChangeTimeScale(NDChartView view, int timeScaleFrom, int timeScaleTo, Exception exception);
}

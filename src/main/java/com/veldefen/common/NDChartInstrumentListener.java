package com.veldefen.common;

/** The host's listener kept by a chart surface for the instrument it shows. */
public interface NDChartInstrumentListener {
}

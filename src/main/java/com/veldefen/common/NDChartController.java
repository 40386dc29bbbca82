package com.veldefen.common;

import java.io.IOException;

/** Operations on a loaded chart, handed to the listener when the chart has loaded. */
public interface NDChartController {
    void addOverlayInstrumentAsync(NDChartInstrument instrument);

    void removeOverlayInstrumentAsync(NDChartInstrument instrument);

    void fitChartVertically();

    void goToLastBar();

    /** The chart (instrument, time scale, studies, drawings) as chart XML. */
    String writeChartAsXML() throws IOException;
}

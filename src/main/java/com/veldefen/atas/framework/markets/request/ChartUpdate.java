package com.veldefen.atas.framework.markets.request;

import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartMonitorUpdateResponse;

/** One live update of an instrument's current bar, as the feed delivered it. */
public interface ChartUpdate {
    NDChartMonitorUpdateResponse getResponse();

    NDChartInstrument getInstrument();
}

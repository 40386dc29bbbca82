/*
 * Pairs one monitor update response with its instrument and hands both out unchanged through the
 * ChartUpdate interface.
 */
package app.chart2;

import com.veldefen.atas.framework.markets.request.ChartUpdate;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartMonitorUpdateResponse;

public class ChartMonitorUpdate implements ChartUpdate {
    public final NDChartMonitorUpdateResponse response;
    public final NDChartInstrument instrument;

    /**
     * No null checks are made, so a getter returns null when null was passed in.
     */
    public ChartMonitorUpdate(NDChartMonitorUpdateResponse response, NDChartInstrument instrument) {
        this.response = response;
        this.instrument = instrument;
    }

    @Override
    public NDChartMonitorUpdateResponse getResponse() {
        return response;
    }

    @Override
    public NDChartInstrument getInstrument() {
        return instrument;
    }
}

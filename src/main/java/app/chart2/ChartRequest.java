/*
 * A ChartKey that also carries the instrument and a mutable bar count, which ChartCache.submit
 * sets to at least 200.
 */
package app.chart2;

import com.veldefen.common.NDChartInstrument;

import app.chart.key.ChartKey;

public class ChartRequest extends ChartKey {

    public final NDChartInstrument instrument;
    public int period;

    public ChartRequest(NDChartInstrument instrument, String symbol, String provider, int timeframe, int period) {
        super(symbol, provider, timeframe);
        this.instrument = instrument;
        this.period = period;
    }

    public NDChartInstrument getInstrument() {
        return instrument;
    }

    public void setPeriod(int num) {
        period = num;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Reads the provider from the instrument, not the provider passed to the constructor.
     */
    public String getProvider() {
        return instrument.getProvider();
    }
}

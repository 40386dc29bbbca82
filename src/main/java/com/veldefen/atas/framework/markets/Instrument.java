package com.veldefen.atas.framework.markets;

import com.veldefen.common.NDChartInstrument;

import java.util.HashMap;
import java.util.Map;

/**
 * An instrument opened on a connection. It keeps one ChartData per time scale while that is open;
 * a chart data closing removes itself.
 */
public class Instrument {
    public final String symbol;
    public final NDChartInstrument definition;
    public final InstrumentConnection connection;
    public final Map<Integer, ChartData> chartData = new HashMap<Integer, ChartData>();

    public Instrument(NDChartInstrument definition, InstrumentConnection connection) {
        this(definition.getSymbol(), definition, connection);
    }

    /** The definition may be null (charted on the last price). */
    public Instrument(String symbol, NDChartInstrument definition, InstrumentConnection connection) {
        this.symbol = symbol;
        this.definition = definition;
        this.connection = connection;
    }

    public String getSymbol() {
        return symbol;
    }

    public NDChartInstrument getDefinition() {
        return definition;
    }

    public InstrumentConnection getConnection() {
        return connection;
    }

    /** The chart data of this time scale (minutes), made on first use. */
    public synchronized ChartData getChartData(int timeScale) {
        ChartData data = chartData.get(timeScale);
        if (data == null) {
            data = new ChartData(this, timeScale);
            chartData.put(timeScale, data);
        }
        return data;
    }

    public synchronized void removeChartData(ChartData data) {
        chartData.remove(data.getTimeScale());
    }

    @Override
    public String toString() {
        return getSymbol();
    }
}

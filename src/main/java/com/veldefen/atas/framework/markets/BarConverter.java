package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.studies.chart.Chart;
import com.veldefen.common.NDChartField;
import com.veldefen.common.NDChartInstrument;

/**
 * Turns a tick (bid, ask, last, size) into a bar update of the chart: the price is the field the
 * instrument is charted on (bid, ask or last); a tick after the last bar's time scale starts a new
 * bar (changed).
 */
public class BarConverter {
    public final Chart chart;

    public BarConverter(Chart chart) {
        this.chart = chart;
    }

    /** False when the tick has no price for the instrument's field. */
    public boolean convert(NDChartInstrument definition, double bid, double ask, double last, double size, ChartData.ChartBar bar) {
        NDChartField field = definition == null || definition.getField() == null ? NDChartField.LAST : definition.getField();
        double price = field == NDChartField.BID ? bid : field == NDChartField.ASK ? ask : last;
        if (Double.isNaN(price)) {
            return false;
        }
        double now = System.currentTimeMillis() / 1000d;
        double lastTime = chart.getTimeStamps().getValue();
        long scale = chart.getChartData().getTimeScale();
        bar.changed = Double.isNaN(lastTime) || now >= lastTime + scale;
        bar.open = price;
        bar.high = price;
        bar.low = price;
        bar.close = price;
        bar.volume = Double.isNaN(size) ? 0 : size;
        if (bar.changed && !Double.isNaN(lastTime)) {
            // the new bar starts at its time scale's boundary
            bar.settlement = lastTime + Math.floor((now - lastTime) / scale) * scale;
        }
        return true;
    }
}

/*
 * Keeps a symbol's price rows, inherited from SlidingRangeStats as series, alongside a DataSeries
 * of timestamps in dataCache. Every write path updates both together, so row entries and
 * timestamps stay aligned. setOhlcValues replaces everything in bulk through applyValues, and
 * setBarValues adds or updates single bars. Readers pick rows by fixed position, and getValueAt
 * maps a bar index to a timestamp, extrapolating past either end.
 */
package app.chart.drawing;

import app.chart.data.DataSeries;
import app.chart.key.ChartKey;

public class PriceSeries extends SlidingRangeStats {
    public final DataSeries dataCache;
    public final ChartKey symbolInfo;

    public PriceSeries(ChartKey key) {
        super("");
        symbolInfo = key;
        dataCache = new DataSeries();
    }

    public final void setPriceData(double[] bid, double ts) {
        super.appendOrUpdate(bid);
        dataCache.appendOrUpdate(ts);
    }

    /**
     * Returns null until at least two rows exist, since row 1 is read.
     */
    public synchronized double[] getHighSeries() {
        return (series.getData() == null ||
                series.getData().length < 2) ? null : series.getData()[1];
    }

    public synchronized double[] getOpenSeries() {
        return series.getData() == null ? null : series.getData()[0];
    }

    public synchronized double[] getCachedSeries() {
        return dataCache.getData().length > 0 ? dataCache.getData()[0] : null;
    }

    /**
     * Negative indexes count back from the first timestamp in steps of the time scale times 1000:
     * with time scale 60 and first timestamp 1,000,000, index -2 gives 1,000,000 - 120,000 =
     * 880,000. From getSeries().size() on, steps go forward from the last timestamp, so with five
     * entries index 7 adds three steps.
     */
    public synchronized double getValueAt(int index) {
        double[] cache = dataCache.getData()[0];
        // Outside the loaded range the value is extrapolated from the time scale
        if (index < 0)
            return cache[0] + symbolInfo.getTimeScale() * index * 1000.0;
        if (index >= getSeries().size())
            return cache[dataCache.size() - 1] + (index - dataCache.size() + 1) * symbolInfo.getTimeScale() * 1000.0;
        return cache[index];
    }

    public ChartKey getSymbolInfo() {
        return symbolInfo;
    }

    public synchronized void setBarValues(boolean last, double ts, double open, double close, double high, double low) {
        // Live bar updates are dropped until applyValues has loaded rows.
        if (series.getData().length == 0)
            return;
        // With last set, the bar is appended as a new entry, and a time scale of 0 stores the
        // close in all four places. Otherwise setPriceData appends or updates the bar.
        if (last) {
            if (symbolInfo.getTimeScale() == 0)
                setSeriesData(new double[]{close, close, close, close}, ts);
            else
                setSeriesData(new double[]{open, high, low, close}, ts);
        } else {
            setPriceData(new double[]{open, high, low, close}, ts);
        }
    }

    public final void setSeriesData(double[] data, double ts) {
        super.append(data);
        dataCache.append(ts);
    }

    // Callers pass times, opens, closes, highs, lows; the rows are stored as low, high, open, close,
    // as setBarValues stores a live bar and the plots read them (ChartPlotBase.ohlcIndexMap).
    public synchronized void setOhlcValues(double[] times, double[] opens, double[] closes, double[] highs, double[] lows) {
        if (symbolInfo.getTimeScale() == 0)
            applyValues(times, new double[][]{closes, closes, closes, closes});
        else
            applyValues(times, new double[][]{lows, highs, opens, closes});
    }

    /**
     * The first argument is the timestamp array, stored as dataCache's single row. Offset 0 and
     * step 1 are set before the rows are loaded.
     */
    public final void applyValues(double[] open, double[][] hlocv) {
        dataCache.setData(new double[][]{open});
        series.setOffset(0);
        series.setStep(1);
        super.load(hlocv);
    }

    public synchronized double[] getCloseSeries() {
        return series.getData() == null ? null : series.getData()[3];
    }

    /**
     * Codes 104, 101, 102 and 103 select rows 3, 2, 1 and 0, and code 100 selects the timestamps;
     * any other code gives null.
     */
    public synchronized double[] getSeriesByIndex(int index) {
        if (series.getData() == null || series.getData().length == 0) {
            return null;
        }
        double[] values;

        switch (index) {
            case 104:
                values = series.getData()[3];
                break;
            case 101:
                values = series.getData()[2];
                break;
            case 102:
                values = series.getData()[1];
                break;
            case 103:
                values = series.getData()[0];
                break;
            case 100:
                values = dataCache.getData()[0];
                break;
            default:
                values = null;
        }
        return values;
    }

    public int getDecimals() {
        return symbolInfo.getTimeScale();
    }

    public String getId() {
        return symbolInfo.getKey();
    }

    public String getSymbol() {
        return symbolInfo.getSymbol();
    }
}

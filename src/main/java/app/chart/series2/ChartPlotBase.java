package app.chart.series2;

import app.chart.drawing.PriceSeries;
import app.chart.render.AbstractChartRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.SeriesStyle;
import app.chart.ui.ChartResources;
import app.chart.key.ChartKey;
import app.chart2.StudyDataSource;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base for chart plots.
 */
public abstract class ChartPlotBase extends PlotBase implements ChartSeries {

    // Indices of the OHLC series keys.
    public static final Map<String, Integer> ohlcIndexMap = new HashMap<>();

    static {
        // Slots follow the low, high, open, close order that getPlotIndices returns.
        ohlcIndexMap.put("opens", 2);
        ohlcIndexMap.put("highs", 1);
        ohlcIndexMap.put("lows", 0);
        ohlcIndexMap.put("closes", 3);
    }

    /**
     * Copies the whole series in its own index order, without reversing.
     */
    public static double[] toDoubleArray(Series series) {
        double[] data = new double[series.size()];
        series.copyTo(0, data, 0, series.size());
        return data;
    }

    /**
     * Returns the plot indices for the specified index map.
     *
     * @param indexMap The index map from symbols to integers.
     * @return The plot indices.
     */
    public static int[] indicesFor(Map<String, Integer> indexMap, String primary, String secondary,
                                   String tertiary, String quaternary) {
        int[] indexes = new int[4];
        // Every ref must be a key of indexMap; a missing one unboxes null and throws
        // NullPointerException. Primary lands in the open slot, secondary in high, tertiary in low
        // and quaternary in close.
        int index = indexMap.get(primary);
        indexes[1] = indexMap.get(secondary);
        indexes[0] = indexMap.get(tertiary);
        indexes[2] = index;
        indexes[3] = indexMap.get(quaternary);
        return indexes;
    }

    /**
     * constructs a new instance.
     */
    public ChartPlotBase() {
    }

    /**
     * Returns the plot indices in order of low price, high price, open price,
     * and close price.
     *
     * @param indexMap The index map from symbols to integers.
     * @return The plot indices.
     */
    public abstract int[] getPlotIndices(Map<String, Integer> indexMap);

    public abstract AbstractChartRenderer createSeries(ChartContext context, ChartLayout settings);

    @Override
    public final SeriesStyle getSettings() {
        return this.chartSeries.getChart().getStyle(0);
    }

    @Override
    public final void applyValues(final boolean compact, final double open, final double high, final double low,
                                     final double close, final double timestamp, final double volume, final Map<String, Double> values) {
        // The cast applies before the multiply, so fractional seconds are dropped: 12.7 becomes
        // 12000. Prices go in as low, close, high, open, which must match setBarValues.
        getBaseSeries().setBarValues(compact, (long) timestamp * 1000, low, close, high, open);
    }

    /**
     * Fills in the plot inputs from the specified chart data.
     *
     * @param times The specified times.
     * @param inputs The plot inputs.
     */
    @Override
    public final void fillInputs(final double[] times, final Map<String, Series> inputs) {

        Series ts = inputs.get("times");
        Series os = inputs.get("opens");
        Series hs = inputs.get("highs");
        Series ls = inputs.get("lows");
        Series cs = inputs.get("closes");

        fillSeries(times, ts, os, hs, ls, cs);
    }

    @Override
    public final StudyDataSource toDataSeries(ChartData chartData) {
        return ApplicationChartDatabase.buildDefaultChartOutputSeries(chartData);
    }

    /**
     * Initializes this instance.
     *
     * @param times      The times to be used.
     * @param data       The chart data.
     * @param indexMap   The index map from symbols to integers.
     * @param key        The chart key.
     * @param minXPoints The minimum points for X axis.
     */
    public final void initSeries(final double[] times, final ChartData data, final Map<String, Integer> indexMap,
                                 final ChartKey key, final int minXPoints) {
        PriceSeries bs = new PriceSeries(key);
        SeriesStyle settings = new DefaultSeriesStyle();
        settings.setMaxItems(0);
        settings.setMinItems(minXPoints);
        // Hit tolerance scales with screen density, e.g. 15 at density 3.
        settings.setTolerance(ChartResources.density * 5.0F);
        ChartContext context = new ChartContext();
        context.setSeries(0, bs);
        ChartLayout layout = new ChartLayout();
        layout.addStyle(settings);
        // The renderer is built before colours are set; settings is the same style object already
        // added to layout, so later changes still reach it.
        chartSeries = createSeries(context, layout);
        // With zero decimals only index 0 is drawn and selected; otherwise all four OHLC slots are
        // used and slot 3, close, is selected.
        if (bs.getDecimals() == 0) {
            settings.setColors(new int[]{0});
            settings.selectedIndex = 0;
        } else {
            settings.setColors(getPlotIndices(indexMap));
            settings.selectedIndex = 3;
        }
        // Without chart data the series is left empty here.
        if (data != null) {
            fillInputs(times, data.getDataCopy());
        }
    }

    public final void fillSeries(final double[] times, Series ts, Series os, Series hs, Series ls, Series cs) {
        final double[] sampleTimes, opens, highs, lows, closes;
        int index = 0;
        // With no target times, timestamps are read in reverse index order and multiplied by 1000.
        if (times == null) {
            sampleTimes = new double[ts.size()];
            for (int i = 0, n = sampleTimes.length; i < n; i++) {
                sampleTimes[i] = ts.valueAt(n - 1 - i) * 1000;
            }
            opens = toDoubleArray(os);
            highs = toDoubleArray(hs);
            lows = toDoubleArray(ls);
            closes = toDoubleArray(cs);
        } else {
            sampleTimes = new double[times.length];
            opens = new double[sampleTimes.length];
            highs = new double[sampleTimes.length];
            lows = new double[sampleTimes.length];
            closes = new double[sampleTimes.length];
            // Walks times from last to first while scanning ts forward from the last match. index
            // never moves back, so a time whose match lies before an earlier match is not found.
            // Unmatched times keep NaN prices.
            for (int i = times.length - 1; i >= 0; i--) {
                double time = times[i];
                double o, h, l, c;
                o = h = l = c = Double.NaN;
                for (int j = index, n = ts.size(); j < n; j++) {
                    // Requires exact equality between the target time and the series time
                    // multiplied by 1000.
                    if (time == ts.valueAt(j) * 1000) {
                        o = os.valueAt(j);
                        h = hs.valueAt(j);
                        l = ls.valueAt(j);
                        c = cs.valueAt(j);
                        index = j + 1;
                        break;
                    }
                }
                sampleTimes[i] = time;
                opens[i] = o;
                highs[i] = h;
                lows[i] = l;
                closes[i] = c;
            }
        }
        // Argument order is times, opens, closes, highs, lows.
        getBaseSeries().setOhlcValues(sampleTimes, opens, closes, highs, lows);
    }

    /**
     * Returns the names of output series to be used for this plot.
     *
     * @return The output series names.
     */
    @Override
    public final String[] getOutputNames() {
        return ApplicationChartDatabase.buildDefaultChartOutputSeriesCodes();
    }

    @Override
    public final PriceSeries getBaseSeries() {
        // Series 0 is the PriceSeries installed in initSeries.
        return (PriceSeries) chartSeries.getPlotOptions().getSeries(0);
    }

    @Override
    public final StudyDataSource loadData(ApplicationChartDatabase db, String marketId, String symbolId, int period) throws MarketDataException {
        return db.buildDummyDefaultChartOutputSeries(marketId, symbolId, period);
    }

    @Override
    public final String getLabel() {
        return "CHART";
    }

    /**
     * This plot has no study inputs, outputs or values of its own, so these return null and
     * isApplicable returns false.
     */
    @Override
    public final Map<String, Series> getInputs() {
        return null;
    }

    @Override
    public final Map<String, Series> getOutputs() {
        return null;
    }

    @Override
    public final Map<String, Double> getValues() {
        return null;
    }

    @Override
    public final void initialize() throws MarketDataException {
    }

    @Override
    public final boolean isApplicable(ChartLoader data) {
        return false;
    }

    @Override
    public final void calculate(double[] times, Map<String, Series> inputs, Map<String, Series> outputs) {
    }
}

/*
 * Adapts a Heikin-Ashi study held by a chart loader to the chart-series interface, without
 * computing prices itself. It pulls inputs and outputs from the loader and hands the four price
 * series to the wrapped ChartPlotBase. The constructor runs calculate once, so the plot is filled
 * as soon as the object exists. Output series are looked up by the names opens, highs, lows and
 * closes, which must match the loader study's outputs. Rendering, settings, base series and XML
 * writing are all delegated to the wrapped plot.
 */
package app.chart.series2;

import app.chart.drawing.PriceSeries;
import app.chart.render.AbstractChartRenderer;
import app.chart.style.SeriesStyle;
import app.chart.util.ChartUtils;
import app.chart.xml.PlotDefaults;
import app.chart2.StudyDataSource;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.ChartSurfaceView.ValueHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * A HeikinAshi study.
 */
public class HeikinAshiStudy
        implements ChartSeries {
    /**
     * Shared by every instance and filled once by the static initializer below; it maps each
     * output name to an index.
     */
    public static final Map<String, Integer> seriesIndexes = new HashMap<String, Integer>();
    static {
        seriesIndexes.put("opens", 2);
        seriesIndexes.put("highs", 1);
        seriesIndexes.put("lows", 0);
        seriesIndexes.put("closes", 3);
    }

    public final ChartPlotBase study;
    /**
     * Every loader lookup goes through chartHolder.get(), and isApplicable compares against this
     * exact reference.
     */
    public final ValueHolder<ChartLoader> chartHolder;

    public HeikinAshiStudy(final double[] times, final ChartLoader chartLoader, final ChartPlotBase chartPlotBase) {
        this.study = chartPlotBase;
        chartHolder = new ValueHolder<ChartLoader>(chartLoader);

        // getOutputs and getInputs both read from the loader, so chartLoader must already have its
        // study and data when the constructor runs.
        final Map<String, Series> output = getOutputs();
        calculate(times, getInputs(), output);
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_tb_heikinashi_normal;
    }

    @Override
    public final Map<String, Series> getOutputs() {
        return chartHolder.get().getOutputs();
    }

    @Override
    public final Map<String, Double> getValues() {
        // Builds a fresh map on each call, holding the current value of each of the four output
        // series of the loader's study.
        final Study<?> study = chartHolder.get().getStudy();
        final double open = study.getOutputSeries("opens").getValue();
        final double high = study.getOutputSeries("highs").getValue();
        final double low = study.getOutputSeries("lows").getValue();
        final double close = study.getOutputSeries("closes").getValue();
        final Map<String, Double> vals = new HashMap<String, Double>();
        vals.put("opens", open);
        vals.put("highs", high);
        vals.put("lows", low);
        vals.put("closes", close);
        return vals;
    }

    @Override
    public final void calculate(final double[] origTimes, final Map<String, Series> input,
            final Map<String, Series> output) {
        // The times series comes from inputs while the four price series come from outputs;
        // origTimes and the input times series both go to fillSeries along with them.
        final Series times = input.get("times");
        final Series opens = output.get("opens"),
                highs = output.get("highs"),
                lows = output.get("lows"),
                closes = output.get("closes");
        study.fillSeries(origTimes, times, opens, highs, lows, closes);
    }

    @Override
    public void writeXml(final XmlSerializer xs, final PlotDefaults defs)
            throws IllegalArgumentException, IllegalStateException, IOException {
        study.writeXml(xs, defs);
    }

    @Override
    public StudyDataSource toDataSeries(final ChartData chartData) {
        return ApplicationChartDatabase.buildHeikinAshiChartOutputSeries(chartHolder.get().getStudy());
    }

    @Override
    public NDChartType getChartType() {
        return ChartUtils.chartTypeOf(HeikinAshiStudy.class);
    }

    @Override
    public StudyDataSource loadData(final ApplicationChartDatabase db,
            final String symbol, final String timeframe, final int primarySeries)
            throws MarketDataException {
        return db.buildDummyHeikinAshiChartOutputSeries(symbol, timeframe, primarySeries);
    }

    @Override
    public final Map<String, Series> getInputs() {
        return chartHolder.get().getStudy().getChartData().getDataCopy();
    }

    @Override
    public final void fillInputs(final double[] times, final Map<String, Series> inputs) {
    }

    @Override
    public final void applyValues(final boolean finish, final double open,
            final double high, final double low, final double close,
            final double volume, final double amount, final Map<String, Double> output) {
        // The four prices are taken from the output map by name, not from the open, high, low and
        // close parameters. A missing name makes unboxing throw NullPointerException. volume and
        // amount pass through unchanged.
        final double o = output.get("opens");
        final double h = output.get("highs");
        final double l = output.get("lows");
        final double c = output.get("closes");
        study.applyValues(finish, o, h, l, c, volume, amount, null);
    }

    @Override
    public String getLabel() {
        return HeikinAshiProperty.STUDY_CODE;
    }

    @Override
    public String[] getOutputNames() {
        return new String[] { "opens", "highs", "lows", "closes" };
    }

    @Override
    public final boolean isApplicable(final ChartLoader loader) {
        // Uses reference equality, so only the very loader given to the constructor matches, not
        // an equal one.
        return chartHolder.get() == loader;
    }

    @Override
    public void initialize() throws MarketDataException {
        chartHolder.get().close();
    }

    @Override
    public PriceSeries getBaseSeries() {
        return study.getBaseSeries();
    }

    @Override
    public SeriesStyle getSettings() {
        return study.getSettings();
    }

    @Override
    public AbstractChartRenderer getSeries() {
        return study.getSeries();
    }
}

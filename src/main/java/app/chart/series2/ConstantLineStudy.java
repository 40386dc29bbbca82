/*
 * Draws a horizontal line at a fixed value. The constructor builds a transparent-colored area
 * renderer over its own chart context and single style. calculate fills the renderer's first
 * series with count copies of the constant. fillOutputs reports the same constant under key, and
 * writeConfig saves the renderer's current thickness and legend as line XML with no markers.
 */
package app.chart.series2;

import android.graphics.Color;

import app.chart.drawing.SlidingRangeStats;
import app.chart.plot.LineSpec;
import app.chart.render.AreaRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * Horizontal line at a constant value.
 */
public class ConstantLineStudy
        extends BaseSeries {
    public final String key;
    public final double value;
    /**
     * Only the thickness is taken from line; the series color is set to transparent and the legend
     * points come from the separate legend argument.
     */
    public ConstantLineStudy(final LineSpec line,
            final String key, final int maxItems, final int minItems, final LabeledValue [] legend,
            final double value, final String symbol) {
        this.key = key;
        this.value = value;

        final ChartContext context = new ChartContext();
        final SlidingRangeStats realData = new SlidingRangeStats(symbol);
        context.setData(realData);

        final ChartLayout layout = new ChartLayout();
        final SeriesStyle settings = new DefaultSeriesStyle();
        settings.setMaxItems(maxItems);
        settings.setMinItems(minItems);
        settings.setColors(new int [] { Color.TRANSPARENT });
        settings.setThickness(line.getThickness());
        settings.setLegendPoints(legend);
        layout.addStyle(settings);
        this.chartSeries = new AreaRenderer(context, layout, null);
    }

    @Override
    public void calculate(final int count, final Map<String, Series> input,
            final Map<String, Series> output) {
        // Rebuilds the whole series on every call. For count 3 and value 50 the array is {50, 50,
        // 50}. A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        final double []values = new double [count];
        int i;
        for (i=0;i<count;i++) {
            values[i] = this.value;
        }
        chartSeries.getChart().getStyle(0).setOffsetX(0);
        chartSeries.getPlotOptions().getSeries(0).replaceAll(count, new double[][] { values });
    }

    @Override
    public void fillOutputs(final Map<String, Double> output, final ChartLoader chartLoader) {
        // Reports the constant itself rather than anything read from chartLoader, so this output
        // is the same for every bar.
        output.put(key, value);
    }

    @Override
    public void writeConfig(final XmlSerializer xs)
            throws IllegalArgumentException, IllegalStateException, IOException {
        final SeriesStyle settings = ((AreaRenderer) chartSeries).getChart().getStyle(0);
        final float thickness = settings.getThickness();
        final LabeledValue[] legend = settings.getLegendPoints();
        // Thickness and legend are read back from the live style, so changes made after
        // construction are what gets saved.
        PlotBase.writeLineXmlNoFill(null, null, legend, thickness, xs, key, null);
    }

    @Override
    public void applyValues(boolean sources, final Map<String, Double> outputs, double low, double high, double open, double close) {
        applySingleValue(sources, key, outputs);
    }

    @Override
    public String getKey() {
        return null;
    }
}

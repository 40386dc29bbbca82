/*
 * Draws a study's main series as bars whose colors are picked per bar by a decorated series; each
 * input under key is a DecoratedSeries holding both. calculate fills the bars and rebuilds the
 * full color index list. applyValues appends one index per call when sources is true, reading the
 * value that fillOutputs supplies. The legend points become the style's primary points, which
 * writeConfig saves as bar XML.
 */
package app.chart.series2;

import android.graphics.Color;

import app.chart.drawing.SlidingRangeStats;
import app.chart.render.BarRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.decorated.DecoratedSeries;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * Bar study whose bar colors come from a decorated series.
 */
public class ZeroValueStudy extends BaseSeries {
    public final String key;
    /**
     * Only its presence matters here: writeConfig checks it against null.
     */
    public final Double zeroOffset;

    public ZeroValueStudy(final Double zeroOffset, final float thickness, final String key,
            final int maxItems, final int minItems, final LabeledValue[] legend, final String symbol) {
        this.key = key;
        this.zeroOffset = zeroOffset;

        final ChartContext context = new ChartContext();
        final ChartLayout layout = new ChartLayout();
        final SeriesStyle settings = new DefaultSeriesStyle();
        settings.setMaxItems(maxItems);
        settings.setMinItems(minItems);
        settings.setThickness(thickness);
        settings.setPrimaryPoints(legend);
        settings.setColors(new int[] { Color.TRANSPARENT });
        layout.addStyle(settings);
        final SlidingRangeStats realData = new SlidingRangeStats(symbol);
        context.setData(realData);
        // The bar renderer receives the thickness directly as well as through the style.
        this.chartSeries = new BarRenderer(context, layout, thickness);
    }

    @Override
    public void calculate(final int count, final Map<String, Series> inputs, final Map<String, Series> outputs) {
        // The input must be a DecoratedSeries, or the cast throws ClassCastException. A missing
        // key gives null, which fails with NullPointerException on the next line.
        final DecoratedSeries multiSeries = (DecoratedSeries) inputs.get(key);
        final Series study = multiSeries.getMainSeries();
        final Series decorated = multiSeries.getDecoratedSeries();
        final int length = updateSeries(count, study);

        final double[] decoratedValues = PlotBase.alignValues(count, decorated);
        final List<Integer> colorIndices = new ArrayList<Integer>(length);
        // Left-pads with -1: for length 8 and 5 decorated values, the first three bars get index
        // -1. A decorated array at least as long as length adds no padding.
        int i = length - decoratedValues.length;
        while (i-- > 0) {
            colorIndices.add(-1);
        }
        for (i = 0; i < decoratedValues.length; i++) {
            // NaN maps to -1, and any other value is truncated toward zero, so 1.7 becomes index
            // 1.
            if (Double.isNaN(decoratedValues[i])) {
                colorIndices.add(-1);
            } else {
                colorIndices.add((int) decoratedValues[i]);
            }
        }
        ((BarRenderer) this.chartSeries).setColorIndices(colorIndices);
    }

    @Override
    public void fillOutputs(final Map<String, Double> outputs, final ChartLoader chartLoader) {
        final Study<?> study = chartLoader.getStudy();
        final DecoratedSeries multiSeries = (DecoratedSeries) study.getOutputSeries(key);
        final Series mainSeries = multiSeries.getMainSeries();
        final Series decoratedSeries = multiSeries.getDecoratedSeries();
        outputs.put(key, mainSeries.getValue());
        outputs.put("decoratedSeriesValue", decoratedSeries.getValue());
    }

    @Override
    public void writeConfig(final XmlSerializer xs) throws IllegalArgumentException, IllegalStateException, IOException {
        // For key k the ref is k, or k|zero when zeroOffset is set.
        String ref = key;
        if (zeroOffset != null) {
            ref = ref + "|zero";
        }
        PlotBase.writeBarXml(((BarRenderer) this.chartSeries).getChart().getStyle(0).getPrimaryPoints(), xs, ref);
    }

    @Override
    public void applyValues(boolean sources, final Map<String, Double> outputs, double low, double high, double open, double close) {
        applySingleValue(sources, key, outputs);
        if (sources) {
            // A missing decoratedSeriesValue entry throws NullPointerException on unboxing; NaN
            // becomes -1, as in calculate.
            final double decoratedValue = outputs.get("decoratedSeriesValue");
            final Integer colorIndex = Double.isNaN(decoratedValue) ? -1 : (int) decoratedValue;
            ((BarRenderer) chartSeries).addColorIndex(colorIndex);
        }
    }

    @Override
    public String getKey() {
        return key;
    }
}

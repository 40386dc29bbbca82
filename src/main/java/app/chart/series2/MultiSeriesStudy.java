/*
 * Draws a line whose points are colored per bar by a second series. Each input under key is a
 * DecoratedSeries that pairs the values with a decorated series of color indices. calculate fills
 * the line from the main series and rebuilds the renderer's whole color index list. applyValues
 * appends one index per call, reading the value that fillOutputs supplies. Each MarkerSource
 * becomes one PointMarker, in the same order.
 */
package app.chart.series2;

import android.graphics.Color;

import app.chart.drawing.SlidingRangeStats;
import app.chart.render.MarkedLineRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.decorated.DecoratedSeries;

import app.chart2.params.MarkerSource;
import app.chart.style.PointMarker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * Multi series study.
 */
final public class MultiSeriesStudy extends BaseSeries {
    public final String key;
    public final MarkerSource []series;

    public MultiSeriesStudy(final MarkerSource []series,
            final float thickness, final String key,
            final int maxItems, final int minItems, final LabeledValue []legend,
            final String symbol) {

        this.series = series;
        this.key = key;

        final ChartContext context = new ChartContext();
        final SlidingRangeStats realData = new SlidingRangeStats(symbol);
        context.setData(realData);

        final ChartLayout layout = new ChartLayout();
        final SeriesStyle settings = new DefaultSeriesStyle();
        layout.addStyle(settings);
        settings.setMaxItems(maxItems);
        settings.setMinItems(minItems);
        settings.setColors(new int [] { Color.TRANSPARENT });
        settings.setThickness(thickness);
        settings.setLegendPoints(legend);

        // Builds one PointMarker per marker source, in the same order; an empty array gives the
        // renderer no markers.
        PointMarker [] markers = new PointMarker[series.length];
        for (int i=0;i<series.length;i++) {
            markers[i] = series[i].getMarker();
        }
        this.chartSeries = new MarkedLineRenderer(context, layout, markers);
    }

    @Override
    public void calculate(int count, Map<String, Series> inputs, Map<String, Series> outputs) {
        final DecoratedSeries multiSeries = (DecoratedSeries) inputs.get(key);
        final Series study = multiSeries.getMainSeries();
        final Series decorated = multiSeries.getDecoratedSeries();

        // If either series is unusable, nothing is updated, and the previous line and color
        // indices stay as they were.
        if (!(isUsable(study) && isUsable(decorated))) {
            return;
        }
        final int length = updateSeries(count, study);

        final double decoratedValues[] = PlotBase.alignValues(count, decorated);
        final List<Integer> colorIndices = new ArrayList<Integer>(length);
        // Pads the front with -1 so the list lines up with the plotted points. For length 10 and 7
        // decorated values, three -1 entries come first. If the decorated array is at least as
        // long, i starts at zero or below and no padding is added.
        int i = length - decoratedValues.length;
        while (i-- > 0) {
            colorIndices.add(-1);
        }
        for (i = 0; i < decoratedValues.length; i++) {
            // NaN means no color and becomes -1. Other values are truncated toward zero, so 2.0
            // and 2.9 both give index 2.
            if (Double.isNaN(decoratedValues[i])) {
                colorIndices.add(-1);
            } else {
                colorIndices.add((int) decoratedValues[i]);
            }
        }
        ((MarkedLineRenderer)this.chartSeries).setColorIndices(colorIndices);
    }

    @Override
    public void fillOutputs(final Map<String, Double> outputs,
            final ChartLoader chartLoader) {

        final Study<?> study = chartLoader.getStudy();
        final DecoratedSeries multiSeries = (DecoratedSeries) study.getOutputSeries(key);
        final Series mainSeries = multiSeries.getMainSeries();
        final Series decoratedSeries = multiSeries.getDecoratedSeries();
        // The decorated value is stored under a fixed name that applyValues reads back.
        outputs.put(key, mainSeries.getValue());
        outputs.put("decoratedSeriesValue", decoratedSeries.getValue());
    }

    @Override
    public void writeConfig(final XmlSerializer xs) throws IllegalArgumentException, IllegalStateException, IOException {
        SeriesStyle settings = ((MarkedLineRenderer) chartSeries).getChart().getStyle(0);
        final float thickness = settings.getThickness();
        LabeledValue[] primary = null, legend = null;
        // With a positive thickness the legend points are saved as the legend. With zero or
        // negative thickness the same points are saved as primary points instead.
        if (thickness > 0.0f) {
            legend = settings.getLegendPoints();
        } else {
            primary = settings.getLegendPoints();
        }
        PlotBase.writeLineXmlNoFill(series, primary, legend, thickness, xs,
                key, null);
    }

    @Override
    public void applyValues(boolean sources, final Map<String, Double> outputs,
            double low, double high, double open, double close) {

        applySingleValue(sources, key, outputs);
        // A color index is appended only when sources is true. A missing decoratedSeriesValue
        // entry throws NullPointerException on unboxing.
        if (sources) {
            final double decoratedValue = outputs.get("decoratedSeriesValue");
            final Integer colorIndex = Double.isNaN(decoratedValue) ? -1 : (int) decoratedValue;
            ((MarkedLineRenderer) chartSeries).addColorIndex(colorIndex);
        }
    }

    @Override
    public String getKey() {
        return key;
    }
}

/*
 * Draws one study output series as a line, optionally with point markers. The constructor builds
 * its own context, layout and transparent-colored style, then asks createSeries for the renderer.
 * calculate and fillOutputs both look up the series under key, and writeConfig saves the live
 * thickness and legend. isStale compares the legend colors with those in a plot's parameters to
 * tell whether the renderer is out of date.
 */
package app.chart.series2;

import android.graphics.Color;

import app.chart.drawing.SlidingRangeStats;
import app.chart.plot.StudyPlot;
import app.chart.render.AreaRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.xml.ChartItemHolder;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;

import app.chart2.params.MarkerSource;
import app.chart.style.PointMarker;
import app.chart2.params.ColorValueList;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * Single series study.
 */
public class SingleSeriesStudy extends BaseSeries {
    public final String key;

    /**
     * May be null; then the renderer gets no marker and writeConfig passes no marker sources.
     */
    public final MarkerSource series;

    public SingleSeriesStudy(final MarkerSource series,
            final float thickness, final String key, final int maxItems,
            final int minItems, final LabeledValue[] legend, final String symbol) {
        this.key = key;
        this.series = series;

        final ChartContext context = new ChartContext();
        final SlidingRangeStats realData = new SlidingRangeStats(symbol);
        context.setData(realData);

        final ChartLayout layout = new ChartLayout();
        final SeriesStyle settings = new DefaultSeriesStyle();
        layout.addStyle(settings);
        settings.setMaxItems(maxItems);
        settings.setMinItems(minItems);
        settings.setColors(new int[] { Color.TRANSPARENT });
        settings.setThickness(thickness);
        settings.setLegendPoints(legend);

        // createSeries is overridable and called here, so a subclass override runs before the
        // subclass's own field initializers and should use only its arguments.
        this.chartSeries = createSeries(context, layout, series == null ? null : series.getMarker());
    }

    /**
     * Hook for choosing the renderer; FilledSeriesStudy returns a NanSkipLineRenderer instead.
     */
    public AreaRenderer createSeries(final ChartContext context,
            final ChartLayout layout, final PointMarker marker) {
        return new AreaRenderer(context, layout, marker);
    }

    @Override
    public final void calculate(final int count, final Map<String, Series> inputs,
            final Map<String, Series> outputs) {
        // If key is not in inputs, the series handed to updateSeries is null.
        final Series series = inputs.get(key);
        updateSeries(count, series);
    }

    @Override
    public final void fillOutputs(final Map<String, Double> outputs, final ChartLoader chartLoader) {
        final Study<?> study = chartLoader.getStudy();
        final Series result = study.getOutputSeries(key);
        outputs.put(key, result.getValue());
    }

    @Override
    public final void writeConfig(final XmlSerializer xs) throws IllegalArgumentException,
            IllegalStateException, IOException {
        final SeriesStyle settings = ((AreaRenderer) chartSeries).getChart().getStyle(0);
        final float thickness = settings.getThickness();
        final LabeledValue[] legend = settings.getLegendPoints();
        PlotBase.writeLineXmlNoFill(series == null ? null : new MarkerSource [] { series }, null, legend,
                thickness, xs, key, null);
    }

    @Override
    public final void applyValues(final boolean sources, final Map<String, Double> outputs,
            double low, double high, double open, double close) {
        applySingleValue(sources, key, outputs);
    }

    @Override
    public boolean isStale(ChartItemHolder plots) {
        // Compares position by position and returns true at the first differing value: legend
        // values {a, b} against list values {a, c} gives true at index 1. colors must have at
        // least as many entries as the list, or indexing throws ArrayIndexOutOfBoundsException;
        // extra legend entries are ignored.
        final LabeledValue [] colors = ((AreaRenderer) chartSeries).getChart().
                getStyle(0).getLegendPoints();
        // The plot registered under this study's key must be a StudyPlot, or the cast throws
        // ClassCastException.
        final StudyPlot study = (StudyPlot) plots.getItem(getKey());
        final ColorValueList values = study.getParameters().getValueList();
        for (int i=0;i<values.size();i++) {
            if (values.get(i).getValue() != colors[i].getValue()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String getKey() {
        return key;
    }
}

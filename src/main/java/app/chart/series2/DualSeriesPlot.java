/*
 * Plots two series taken from a study's outputs as one area. Subclasses choose which two series
 * through getPrimarySeries and getSecondarySeries. The constructor uses a split-band renderer when
 * at least two colours are given and a solid-area renderer otherwise. calculate aligns both series
 * to the row count and takes the larger padding count as the X offset and the shorter length as
 * the item count. writeArrowXml saves the fill colours inside an "arp" element.
 */
package app.chart.series2;

import app.chart.drawing.SlidingRangeStats;
import app.chart.series.SolidAreaRenderer;
import app.chart.series.SplitBandRenderer;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Plot of two series.
 */
public abstract class DualSeriesPlot extends BaseSeries {

    public DualSeriesPlot(
            final int maxItems,
            final int minItems,
            final LabeledValue[] colors) {

        ChartLayout settings = new ChartLayout();
        ChartContext context = new ChartContext();
        SeriesStyle style = new DefaultSeriesStyle();
        style.setMaxItems(maxItems);
        style.setMinItems(minItems);
        style.setPrimaryPoints(colors);
        style.setColors(new int[]{0, 1});
        settings.addStyle(style);
        context.setStats(new SlidingRangeStats(""));

        // With zero or one colour, the solid-area renderer is chosen. A null array throws here.
        if (colors.length >= 2) {
            chartSeries = new SplitBandRenderer(context, settings);
        } else {
            chartSeries = new SolidAreaRenderer(context, settings);
        }
    }

    public final void writeArrowXml(String ref, XmlSerializer serializer) throws IllegalArgumentException,
            IllegalStateException,
            IOException {
        serializer.startTag("", "arp");
        serializer.attribute("", "vis", Boolean.toString(true));
        serializer.attribute("", "ref", ref);
        // Both branches read the same style; only the cast differs, and it follows the renderer
        // type chosen in the constructor.
        if (chartSeries instanceof SolidAreaRenderer) {
            PlotBase.writeColorsXml(((SolidAreaRenderer) chartSeries).getChart().getStyle(0).getPrimaryPoints(), serializer);
        } else {
            PlotBase.writeColorsXml(((SplitBandRenderer) chartSeries).getChart().getStyle(0).getPrimaryPoints(), serializer);
        }
        serializer.endTag("", "arp");
    }

    /**
     * These four hooks default to PlotBase alignment, and a subclass may override them to align
     * each series differently.
     */
    public double[] getPrimaryValues(final int rows, final Series primary) {
        return PlotBase.alignValues(rows, primary);
    }

    public int getPrimaryCount(final int rows, final Series primary) {
        return PlotBase.getCountWithOffset(rows, primary);
    }

    public double[] getSecondaryValues(final int rows, final Series secondary) {
        return PlotBase.alignValues(rows, secondary);
    }

    public int getSecondaryCount(final int rows, final Series secondary) {
        return PlotBase.getCountWithOffset(rows, secondary);
    }

    public abstract Series getSecondarySeries(final Map<String, Series> outputs);

    public abstract Series getPrimarySeries(final Map<String, Series> outputs);

    @Override
    public final void calculate(final int rows, final Map<String, Series> outputs, final Map<String, Series> inputs) {
        // Both series come from the second argument, which this method names outputs.
        final Series primary = getPrimarySeries(outputs);
        final Series secondary = getSecondarySeries(outputs);
        // Nothing is replaced unless isUsable accepts both series, so the renderer then keeps its
        // previous data.
        if (isUsable(primary) && isUsable(secondary)) {
            int shift = 0;
            double[][] values = new double[2][];
            values[0] = getPrimaryValues(rows, primary);
            shift = getPrimaryCount(rows, primary);
            values[1] = getSecondaryValues(rows, secondary);
            // The larger padding wins. For example, with rows 100, an unshifted primary of size
            // 100 gives 0, a secondary of size 80 gives 20, and the offset is 20.
            shift = Math.max(shift, getSecondaryCount(rows, secondary));
            // With primary shift +3 over 100 rows, the lengths are 103 and 100, so count is 100
            // and both arrays can be indexed up to it.
            int count = Math.min(values[0].length, values[1].length);
            chartSeries.getChart().getStyle(0).setOffsetX(shift);
            chartSeries.getPlotOptions().getSeries(0).replaceAll(count, values);
        }
    }
}

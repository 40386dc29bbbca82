/*
 * Draws one input series as a plain line with no markers or fill. The constructor binds the plot
 * to the series under keyRoot and copies thickness and legend from the line spec. writeXml reads
 * those values back from the renderer's style, so changes made after construction are what gets
 * saved.
 */
package app.chart.series2;

import app.chart.plot.LineSpec;
import app.chart.render.AbstractChartRenderer;
import app.chart.render.AreaRenderer;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.xml.PlotDefaults;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import app.chart.key.ChartKey;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * Line study.
 */
public class LineStudy extends ChartPlotBase {
    public final String key;

    public LineStudy(final double[] times, final LineSpec params, final ChartKey key,
            final ChartData chartData, final String keyRoot, final Map<String, Integer> itemMap,
            final int itemIndex) {
        // key is set before initSeries so it is in place if setup calls getPlotIndices. The key
        // passed to initSeries is the ChartKey parameter, which shadows this field.
        this.key = keyRoot;
        initSeries(times, chartData, itemMap, key, itemIndex);
        final SeriesStyle series = getSettings();
        series.setThickness(params.getThickness());
        series.setLegendPoints(params.getLegendPoints());
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_tb_linechart_normal;
    }

    @Override
    public final void writeXml(final XmlSerializer xs, final PlotDefaults defs)
            throws IllegalArgumentException, IllegalStateException, IOException {
        // The cast matches the renderer type that createSeries returns.
        final SeriesStyle series = ((AreaRenderer) chartSeries).getChart().getStyle(0);
        final float thickness = series.getThickness();
        final LabeledValue[] legend = series.getLegendPoints();
        PlotBase.writeLineXmlNoFill(null, null, legend, thickness, xs, key, defs);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.LINE_CHART;
    }

    @Override
    public AbstractChartRenderer createSeries(final ChartContext context, final ChartLayout layout) {
        return new AreaRenderer(context, layout, null);
    }

    @Override
    public final int[] getPlotIndices(final Map<String, Integer> itemMap) {
        // For itemMap {k=2} and key k this returns {2}. A missing key throws NullPointerException
        // on unboxing.
        return new int[] { itemMap.get(key) };
    }
}

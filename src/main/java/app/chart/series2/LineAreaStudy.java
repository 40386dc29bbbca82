/*
 * Draws one input series as a filled line area. The constructor binds the plot to the series found
 * under keyRoot in itemMap, then sets thickness, legend and a single primary color from the line
 * spec. writeXml reads these back from the renderer's live style and writes them as line XML,
 * passing the primary color along.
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
 * Line area study.
 */
public class LineAreaStudy extends ChartPlotBase {
    public final String key;

    public LineAreaStudy(final double[] times, final LineSpec params, final ChartKey key,
            final ChartData chartData, final String keyRoot, final Map<String, Integer> itemMap,
            final int itemIndex) {
        // key is set before initSeries because getPlotIndices reads it, so it is in place if setup
        // reaches that method. The key passed to initSeries is the ChartKey parameter, which
        // shadows this field.
        this.key = keyRoot;
        initSeries(times, chartData, itemMap, key, itemIndex);
        final SeriesStyle series = getSettings();
        series.setThickness(params.getThickness());
        series.setLegendPoints(params.getLegendPoints());
        final int color = params.getValue();
        // Exactly one primary point is set here, which is why writeXml reads index 0.
        series.setPrimaryPoints(new LabeledValue[] { new LabeledValue(color, null) });
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_tb_linearea_chart_normal;
    }

    @Override
    public final void writeXml(final XmlSerializer xs, final PlotDefaults defs)
            throws IllegalArgumentException, IllegalStateException, IOException {
        final SeriesStyle s = ((AreaRenderer) chartSeries).getChart().getStyle(0);
        final float thickness = s.getThickness();
        final LabeledValue[] legend = s.getLegendPoints();
        final LabeledValue[] primary = s.getPrimaryPoints();
        PlotBase.writeLineXml(null, primary[0], null, legend, thickness, xs, key, defs);
    }

    @Override
    public NDChartType getChartType() {
        return NDChartType.LINE_AREA_CHART;
    }

    @Override
    public AbstractChartRenderer createSeries(final ChartContext context,
            final ChartLayout layout) {
        return new AreaRenderer(context, layout, null);
    }

    @Override
    public final int[] getPlotIndices(final Map<String, Integer> itemMap) {
        // Plots one column: for itemMap {k=4} and key k this returns {4}. A key absent from
        // itemMap makes unboxing throw NullPointerException.
        return new int[] { itemMap.get(key) };
    }
}

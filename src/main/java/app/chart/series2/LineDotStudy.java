/*
 * Draws one input series as a line with point markers. The marker source supplies the renderer's
 * PointMarker and is also written into the saved line XML. The constructor binds the plot to the
 * series under keyRoot and copies thickness and legend from the line spec. writeXml reads them
 * back from the renderer's live style.
 */
package app.chart.series2;

import app.chart.plot.LineSpec;
import app.chart.render.AbstractChartRenderer;
import app.chart.render.AreaRenderer;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.util.ChartUtils;
import app.chart.xml.PlotDefaults;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import app.chart2.params.MarkerSource;
import app.chart.key.ChartKey;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * LineDotStudy.
 */
public class LineDotStudy extends ChartPlotBase {
    public final String key;
    public final MarkerSource marker;

    public LineDotStudy(final double[] times, final MarkerSource marker,
            final LineSpec params, final ChartKey key,
            final ChartData chartData, final String keyRoot,
            final Map<String, Integer> itemMap, final int itemIndex) {

        // marker and key are assigned before initSeries so they are in place if setup reaches
        // createSeries, which dereferences marker, or getPlotIndices, which reads key.
        this.marker = marker;
        this.key = keyRoot;
        initSeries(times, chartData, itemMap, key, itemIndex);
        final SeriesStyle series = getSettings();
        series.setThickness(params.getThickness());
        series.setLegendPoints(params.getLegendPoints());
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_tb_linedot_normal;
    }

    @Override
    public final void writeXml(final XmlSerializer xs, final PlotDefaults defs)
            throws IllegalArgumentException, IllegalStateException, IOException {
        final SeriesStyle s = ((AreaRenderer) chartSeries).getChart().getStyle(0);
        final float thickness = s.getThickness();
        final LabeledValue[] legend = s.getLegendPoints();
        // The marker is wrapped in a one-element array, and no primary points are passed.
        PlotBase.writeLineXmlNoFill(new MarkerSource[] { marker }, null, legend, thickness, xs,
                key, defs);
    }

    @Override
    public NDChartType getChartType() {
        return ChartUtils.chartTypeOf(LineDotStudy.class);
    }

    @Override
    public AbstractChartRenderer createSeries(final ChartContext context,
            final ChartLayout layout) {
        return new AreaRenderer(context, layout, marker.getMarker());
    }

    @Override
    public final int[] getPlotIndices(final Map<String, Integer> itemMap) {
        // For itemMap {k=6} and key k this returns {6}. A key missing from itemMap makes unboxing
        // throw NullPointerException.
        return new int[] { itemMap.get(key) };
    }
}

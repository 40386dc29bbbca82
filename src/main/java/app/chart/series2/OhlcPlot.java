/*
 * Draws price data as an OHLC bar chart. The constructor stores four series references and lets
 * ChartPlotBase.initSeries build the price series and call createSeries for a bar renderer. It
 * then sets the legend colours in low, high, open, close order. getPlotIndices maps the four
 * references through the index map, and writeXml saves the references and the renderer's colours
 * as an "ohlcp" element.
 */
package app.chart.series2;

import app.chart.render.AbstractChartRenderer;
import app.chart.series.BarChartRenderer;
import app.chart.style.LabeledValue;
import app.chart.xml.PlotDefaults;
import app.chart.key.ChartKey;
import app.chart2.plotparams.OhlcPlotParams;
import app.chart.common.ColorParser;
import app.chart.util.ChartUtils;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * OHLC plot.
 */
public class OhlcPlot extends ChartPlotBase {

    /**
     * indicesFor places primaryRef at slot 2, secondaryRef at 1, tertiaryRef at 0 and
     * quaternaryRef at 3. With ohlcIndexMap and refs opens, highs, lows, closes, it yields {0, 1,
     * 2, 3}.
     */
    public final String primaryRef;
    public final String secondaryRef;
    public final String tertiaryRef;
    public final String quaternaryRef;

    public OhlcPlot(final double[] ts, OhlcPlotParams params, ChartKey k, ChartData d, Map<String, Integer> indexes,
                    String primaryRef, String secondaryRef, String tertiaryRef, String quaternaryRef,
                    int minItems) {
        this.primaryRef = primaryRef;
        this.secondaryRef = secondaryRef;
        this.tertiaryRef = tertiaryRef;
        this.quaternaryRef = quaternaryRef;
        // The references must be set before this call, because initSeries calls getPlotIndices,
        // which reads them, when the price series has nonzero decimals.
        initSeries(ts, d, indexes, k, minItems);

        // getSettings reads style 0 of chartSeries, which exists only after initSeries has
        // assigned it.
        getSettings().setLegendPoints(new LabeledValue[]{
                new LabeledValue(params.getLowColor(), null),
                new LabeledValue(params.getHighColor(), null),
                new LabeledValue(params.getOpenColor(), null),
                new LabeledValue(params.getCloseColor(), null)});
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_tb_ohlc_normal;
    }

    @Override
    public void writeXml(XmlSerializer serializer, PlotDefaults defaults) throws IllegalArgumentException,
            IllegalStateException, IOException {
        BarChartRenderer rs = (BarChartRenderer) chartSeries;
        serializer.startTag("", "ohlcp");
        // The four references are joined with "|" in primary, secondary, tertiary, quaternary
        // order.
        serializer.attribute("", "ref", primaryRef + "|" + secondaryRef + "|" + tertiaryRef + "|" + quaternaryRef);
        serializer.attribute("", "vis", Boolean.toString(true));
        // The stroke width is always written as "2".
        serializer.attribute("", "sw", "2");
        serializer.attribute("", "cstk", ColorParser.format(rs.getLineColor()));
        serializer.attribute("", "ustk", ColorParser.format(rs.getDownColor()));
        serializer.attribute("", "dstk", ColorParser.format(rs.getUpColor()));
        serializer.attribute("", "ostk", ColorParser.format(rs.getDojiColor()));
        serializer.endTag("", "ohlcp");
    }

    @Override
    public NDChartType getChartType() {
        return ChartUtils.chartTypeOf(OhlcPlot.class);
    }

    @Override
    public AbstractChartRenderer createSeries(ChartContext context, ChartLayout layout) {
        return new BarChartRenderer(context, layout, AbstractChartRenderer.RendererOptions.DEFAULT);
    }

    /**
     * Each map lookup is unboxed, so a reference missing from the map throws NullPointerException.
     */
    @Override
    public int[] getPlotIndices(Map<String, Integer> indexes) {
        return indicesFor(indexes, primaryRef, secondaryRef, tertiaryRef, quaternaryRef);
    }
}

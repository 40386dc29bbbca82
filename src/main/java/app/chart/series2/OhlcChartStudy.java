/*
 * Draws bars from close, high and low series. The constructor binds the plot to those series
 * through the three key names and sets three legend colors from the plot params. writeXml writes a
 * single hlcp element whose ref joins the three keys and whose stroke colors come from the
 * renderer.
 */
package app.chart.series2;

import app.chart.render.AbstractChartRenderer;
import app.chart.series.OhlcRenderer;
import app.chart.style.LabeledValue;
import app.chart.util.ChartUtils;
import app.chart.xml.PlotDefaults;
import app.chart2.plotparams.HlcPlotParams;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import app.chart.key.ChartKey;
import app.chart.common.ColorParser;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

/**
 * OHLC Study.
 */
public class OhlcChartStudy extends ChartPlotBase {
    public final String key;
    public final String lowKey;
    public final String highKey;

    public OhlcChartStudy(final double[] times, final HlcPlotParams params,
            final ChartKey key, final ChartData chartData, final Map<String, Integer> itemMap,
            final String keyRoot, final String keyHigh, final String keyLow, final int amount) {
        this.key = keyRoot;
        this.highKey = keyHigh;
        this.lowKey = keyLow;

        // Here key is the ChartKey parameter, which shadows the field, and amount is passed where
        // the other studies pass an item index.
        initSeries(times, chartData, itemMap, key, amount);

        // These legend colors are not what writeXml saves; it reads its colors from the renderer
        // instead.
        final LabeledValue[] highLowLegendPoints = new LabeledValue[3];
        highLowLegendPoints[0] = new LabeledValue(params.getHighColor(), null);
        highLowLegendPoints[1] = new LabeledValue(params.getLowColor(), null);
        highLowLegendPoints[2] = new LabeledValue(params.getCloseColor(), null);
        getSettings().setLegendPoints(highLowLegendPoints);
    }

    @Override
    public int getIconResource() {
        return R.drawable.ic_tb_ohlc_normal;
    }

    @Override
    public void writeXml(final XmlSerializer xs, final PlotDefaults defs)
            throws IllegalArgumentException, IllegalStateException, IOException {
        final OhlcRenderer r = (OhlcRenderer) chartSeries;
        xs.startTag("", "hlcp");
        // With keys c, h and l the ref is c|h|l: close first, then high, then low. The char is
        // appended as text because the left operand is already a String.
        xs.attribute("", "ref", key + '|' + highKey + '|' + lowKey);
        xs.attribute("", "vis", Boolean.toString(true));
        xs.attribute("", "sw", "" + 1);
        xs.attribute("", "cstk", ColorParser.toHex(r.getRightTickColor()));
        xs.attribute("", "ustk", ColorParser.toHex(r.getBarColor()));
        xs.attribute("", "dstk", ColorParser.toHex(r.getLeftTickColor()));
        xs.endTag("", "hlcp");
    }

    @Override
    public NDChartType getChartType() {
        return ChartUtils.chartTypeOf(OhlcChartStudy.class);
    }

    @Override
    public AbstractChartRenderer createSeries(final ChartContext context, final ChartLayout layout) {
        return new OhlcRenderer(context, layout, AbstractChartRenderer.RendererOptions.DEFAULT);
    }

    @Override
    public int[] getPlotIndices(Map<String, Integer> itemMap) {
        // The order is high, close, 0, low: for itemMap {h=1, c=2, l=3} this returns {1, 2, 0, 3}.
        // A key missing from itemMap throws NullPointerException on unboxing.
        final int closeKey = itemMap.get(key);
        return new int [] {
            itemMap.get(highKey),
            closeKey, 0, itemMap.get(lowKey)
        };
    }
}

/*
 * Candlestick plot that reads four study outputs, named by the open, high, low and close keys. The
 * constructor hands the values to initSeries, then puts the up and down body colours on the style
 * as primary points and the wick colour as the single legend point. writeXml saves the plot as a
 * csp element whose ref joins the four keys with '|'. getPlotIndices resolves the same four keys
 * in the same order, and createSeries supplies the CandleRenderer that writeXml later casts to.
 */
package app.chart.series2;

import app.chart.render.AbstractChartRenderer;
import app.chart.series.CandleRenderer;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.xml.PlotDefaults;
import app.chart2.plotparams.CandlePlotParams;

import app.chart.common.ColorParser;
import app.chart.key.ChartKey;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.common.NDChartType;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class CandlestickSeries extends ChartPlotBase {
	public final String openKey;
	public final String highKey;
	public final String lowKey;
	public final String closeKey;

	public CandlestickSeries(double[] values, CandlePlotParams params, ChartKey key, ChartData data, Map<String, Integer> endPoints, String openKey, String highKey, String lowKey, String closeKey, int totalItems) {
		this.openKey = openKey;
		this.highKey = highKey;
		this.lowKey = lowKey;
		this.closeKey = closeKey;
		// initSeries is called before getSettings, and the style returned afterwards is the one
		// that receives the colours.
		initSeries(values, data, endPoints, key, totalItems);

		// Index 0 holds the up body colour and index 1 the down body colour, both with null
		// labels.
		LabeledValue[] body = new LabeledValue[] { new LabeledValue(params.getUpBodyColor(), null), new LabeledValue(params.getDownBodyColor(), null) };
		LabeledValue[] wick = new LabeledValue[] { new LabeledValue(params.getWickColor(), null) };

		SeriesStyle settings = getSettings();
		settings.setPrimaryPoints(body);
		settings.setLegendPoints(wick);
	}

	@Override
	public int getIconResource() {
		return R.drawable.ic_tb_candlestick_normal;
	}

	@Override
	public void writeXml(XmlSerializer serializer, PlotDefaults defaultDecimal) throws IllegalArgumentException, IllegalStateException, IOException {
		// The cast requires chartSeries to be a CandleRenderer, as createSeries builds; any other
		// renderer type throws ClassCastException.
		CandleRenderer chart = (CandleRenderer) chartSeries;

		serializer.startTag("", "csp");
		{
			// Example: keys O, H, L and C give the ref "O|H|L|C".
			String ref = openKey + "|" + highKey + "|" + lowKey + "|" + closeKey;

			serializer.attribute("", "ref", ref);
			// vis, sw and bw are fixed strings and are not read from the renderer.
			serializer.attribute("", "vis", Boolean.toString(true));
			serializer.attribute("", "sw", "0.5");
			serializer.attribute("", "bw", "10");

			// The default colours come from the PlotDefaults argument, so the comparison below
			// uses whatever defaults the caller passes in.
			CandlePlotParams defaultSeriesParams = defaultDecimal.getDefaultCandleStickPlotParameters();

			int upBodyColor = defaultSeriesParams.getUpBodyColor();
			int downBodyColor = defaultSeriesParams.getDownBodyColor();
			int defaultWickColor = defaultSeriesParams.getWickColor();

			// Color attributes are written when any of the three colors differs from its default.
			// If all match their defaults, none of them is written.
			if (chart.getWickColor() != defaultWickColor || chart.getDownBodyColor() != downBodyColor || chart.getUpBodyColor() != upBodyColor) {
				serializer.attribute("", "stk", ColorParser.toHexString((chart.getWickColor())));
				serializer.attribute("", "ucfl", ColorParser.toHexString((chart.getDownBodyColor())));
				serializer.attribute("", "dcfl", ColorParser.toHexString((chart.getUpBodyColor())));
			}
		}
		serializer.endTag("", "csp");
	}

	@Override
	public NDChartType getChartType() {
		return NDChartType.CANDLE_STICK;
	}

	@Override
	public AbstractChartRenderer createSeries(ChartContext pos, ChartLayout pi) {
		return new CandleRenderer(pos, pi, AbstractChartRenderer.RendererOptions.DEFAULT);
	}

	@Override
	public int[] getPlotIndices(Map<String, Integer> endPoints) {
		// The order matches the ref written by writeXml: open, high, low, close.
		return indicesFor(endPoints, openKey, highKey, lowKey, closeKey);
	}
}

/*
 * Two-line plot drawn by a VolumeBandRenderer: a study output under primaryKey and a flat line at
 * constant. The constructor builds its own context holding one SlidingRangeStats and a layout with
 * one style, then creates the renderer over them. calculate fills both rows of the stats in one
 * call, with the constant row sized to match the aligned primary values. fillOutputs and
 * applyValues use primaryKey and secondaryKey as bare map keys.
 */
package app.chart.series2;

import app.chart.series.VolumeBandRenderer;
import app.chart.drawing.SlidingRangeStats;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class PairedLineSeries extends BaseSeries {
	public final String primaryKey;
	public final String secondaryKey;
	public final double constant;

	public PairedLineSeries(String primaryKey, String secondaryKey, double constant, int maxItems, int minItems, LabeledValue labeledValue, String seriesName, boolean showVolume) {
		this.primaryKey = primaryKey;
		this.secondaryKey = secondaryKey;
		this.constant = constant;

		ChartContext pos = new ChartContext();
		ChartLayout l = new ChartLayout();
		{

			LabeledValue[] points = new LabeledValue[] { labeledValue };
			SeriesStyle settings = new DefaultSeriesStyle();
			settings.setMaxItems(maxItems);
			settings.setMinItems(minItems);
			settings.setPrimaryPoints(points);
			// Colour indices 0 and 1 are set, one for each row of data that calculate supplies.
			settings.setColors(new int[] { 0, 1 });
			l.addStyle(settings);
		}

		SlidingRangeStats series = new SlidingRangeStats(seriesName);
		pos.addStats(series);

		{
			// The renderer keeps showVolume, and writeConfig later reads it back to choose the ref
			// order.
			chartSeries = new VolumeBandRenderer(pos, l, showVolume);
		}
	}

	@Override
	public void calculate(int totalItems, Map<String, Series> inputs, Map<String, Series> outputs) {
		Series primary = inputs.get(primaryKey);

		// An unusable primary leaves the existing plot data as it is; nothing is replaced.
		if (isUsable(primary)) {
			double[][] points = new double[2][];
			points[0] = alignValues(totalItems, primary);

			{
				int offset = getCountWithOffset(totalItems, primary);

				double[] x1 = points[0];
				// Example: 50 aligned primary values and constant 70 give a second row of 50
				// copies of 70.
				points[1] = new double[x1.length];
				for (int i = 0; i < points[1].length; i++)
					points[1][i] = constant;

				int startingIndex = Math.max(offset, offset);
				// Both rows have the same length, so newCount equals the number of aligned primary
				// values.
				int newCount = Math.min(points[0].length, points[1].length);

				chartSeries.getChart().getStyle(0).setOffsetX(startingIndex);
				// The X offset is set first, then both rows replace the stats together as a
				// two-row array.
				chartSeries.getPlotOptions().getStats(0).replaceAll(newCount, points);
			}
		}
	}

	@Override
	public void fillOutputs(Map<String, Double> values, ChartLoader chartLoader) {
		Study<?> study = chartLoader.getStudy();
		Series output = study.getOutputSeries(primaryKey);

		double primary = output.getLastValue();
		double constant = this.constant;

		values.put(primaryKey, primary);
		// secondaryKey always receives the fixed constant, not a study value, so each update feeds
		// the same second value.
		values.put(secondaryKey, constant);
	}

	@Override
	public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		// The constructor assigns a VolumeBandRenderer to chartSeries, and this cast relies on
		// that.
		VolumeBandRenderer chart = (VolumeBandRenderer) chartSeries;

		String ref;
		if (chart.isShowVolume()) {
			// Example: primaryKey "obv" and secondaryKey "lvl" give "lvl|obv" when volume is shown
			// and "obv|lvl" otherwise.
			ref = secondaryKey + "|" + primaryKey;
		} else {
			ref = primaryKey + "|" + secondaryKey;
		}

		serializer.startTag("", "arp");
		serializer.attribute("", "vis", Boolean.toString(true));
		serializer.attribute("", "ref", ref);

		// The colours written are the style's primary points, which the constructor set to the
		// single labelled value.
		writeColorsXml(chart.getChart().getStyle(0).getPrimaryPoints(), serializer);

		serializer.endTag("", "arp");
	}

	@Override
	public String getKey() {
		return null;
	}


	@Override
	public void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct) {
		applyPairValues(add, primaryKey, secondaryKey, values);
	}
}

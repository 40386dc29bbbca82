/*
 * Single-output column plot, drawn by a ColumnRenderer that the constructor builds around one
 * SlidingRangeStats. calculate hands the input under key to updateSeries. Live updates go through
 * applySingleValue with the same bare key that fillOutputs writes. A non-null zeroValue changes
 * only the saved ref, to key plus "|zero". isStale looks up the saved bar spec under that same ref
 * and reports a change when any colour differs.
 */
package app.chart.series2;

import app.chart.drawing.SlidingRangeStats;
import app.chart.plot.BarSpec;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.xml.ChartItemHolder;
import app.chart2.params.ColorValueList;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.series.ColumnRenderer;

public class ZeroBaselineSeries extends BaseSeries {
	public final String key;
	public final Double zeroValue;

	public ZeroBaselineSeries(Double zeroValue, float thickness, String key, int maxItems, int minItems, LabeledValue[] points, String seriesName) {
		this.key = key;
		this.zeroValue = zeroValue;

		ChartContext pos = new ChartContext();
		ChartLayout l = new ChartLayout();
		{

			SeriesStyle settings = new DefaultSeriesStyle();
			settings.setMaxItems(maxItems);
			settings.setMinItems(minItems);
			settings.setThickness(thickness);
			settings.setPrimaryPoints(points);
			settings.setColors(new int[] { 0 });
			l.addStyle(settings);
		}

		SlidingRangeStats series = new SlidingRangeStats(seriesName);
		pos.addStats(series);

		chartSeries = new ColumnRenderer(pos, l);
	}

	@Override
	public boolean isStale(ChartItemHolder holder) {
		ColumnRenderer c = (ColumnRenderer) chartSeries;

		LabeledValue[] values = c.getChart().getStyle(0).getLegendPoints();
		// The holder entry at the ref that writeConfig saves under must be a BarSpec.
		ColorValueList list = ((BarSpec) holder.get(zeroValue != null ? getKey() + "|zero" : getKey())).getParams().getColorValues();
		// Example: if legend colour 0 matches the saved first colour but colour 1 differs, the
		// loop returns true at i = 1; if every colour matches, the result is false.
		for (int i = 0; i < values.length; i++) {
			if (list.get(i).getValue() != values[i].getValue())
				return true;
		}
		return false;
	}

	@Override
	public void calculate(int totalItems, Map<String, Series> inputs, Map<String, Series> outputs) {
		Series macdInput = inputs.get(key);
		// An unusable input leaves the plot unchanged, because updateSeries then returns 0 without
		// touching it.
		updateSeries(totalItems, macdInput);
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void fillOutputs(Map<String, Double> values, ChartLoader chartLoader) {
		Study<?> study = chartLoader.getStudy();
		Series output = study.getOutputSeries(key);

		double v = output.getLastValue();

		values.put(key, v);
	}

	@Override
	public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		String ref;

		if (zeroValue != null) {
			// Example: key "hist" is saved as "hist|zero" when zeroValue is set and as "hist" when
			// it is null.
			ref = key + "|zero";
		} else {
			ref = key;
		}

		ColumnRenderer plot = (ColumnRenderer) chartSeries;
		LabeledValue[] lvs = plot.getChart().getStyle(0).getPrimaryPoints();
		writeBarXml(lvs, serializer, ref);
	}

	@Override
	public void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct) {
		// This reads the value fillOutputs stored under key; a missing entry throws
		// NullPointerException inside applySingleValue.
		applySingleValue(add, key, values);
	}
}

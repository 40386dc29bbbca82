/*
 * Plot of two separate study outputs, with firstKey as the primary line and secondKey as the
 * secondary. Unlike the other two-line plots here, fillOutputs stores the last values under the
 * bare keys with no suffix, and applyValues reads those same bare keys. writeConfig saves the pair
 * with the ref "firstKey|secondKey".
 */
package app.chart.series2;

import app.chart.style.LabeledValue;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class MultiOutputSeries extends DualSeriesPlot {
	public final String firstKey;
	public final String secondKey;

	public MultiOutputSeries(String firstKey, String secondKey, String seriesName, int maxItems, int minItems, LabeledValue[] points) {
		super(maxItems, minItems, points);
		this.firstKey = firstKey;
		this.secondKey = secondKey;
	}

	@Override
	public Series getSecondarySeries(Map<String, Series> inputs) {
		return inputs.get(secondKey);
	}

	@Override
	public Series getPrimarySeries(Map<String, Series> inputs) {
		return inputs.get(firstKey);
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public void fillOutputs(Map<String, Double> values, ChartLoader chartLoader) {
		Study<?> study = chartLoader.getStudy();
		Series firstOutput = study.getOutputSeries(firstKey);
		Series secondOutput = study.getOutputSeries(secondKey);

		// A null output for either key throws NullPointerException here, before anything is
		// written to the map.
		double primary = firstOutput.getLastValue();
		double constant = secondOutput.getLastValue();

		// If firstKey equals secondKey, the second put overwrites the first and both lines receive
		// the second value.
		values.put(firstKey, primary);
		values.put(secondKey, constant);
	}

	@Override
	public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		String ref = firstKey + "|" + secondKey;
		writeArrowXml(ref, serializer);
	}

	@Override
	public void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct) {
		applyPairValues(add, firstKey, secondKey, values);
	}
}

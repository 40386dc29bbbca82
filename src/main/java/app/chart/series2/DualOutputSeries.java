/*
 * Plot backed by one study output that holds two series, reached by casting it to DualSeries. The
 * primary line comes from its first series and the secondary line from its second, both looked up
 * under the single key. fillOutputs records the last value of each under the key plus a first or
 * second suffix. applyValues reads those same two keys to update the plot's stats.
 */
package app.chart.series2;

import app.chart.style.LabeledValue;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.dual.DualSeries;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class DualOutputSeries extends DualSeriesPlot {
	public final String key;

	public DualOutputSeries(String key, String seriesName, int maxItems, int minItems, LabeledValue[] points) {
		super(maxItems, minItems, points);
		this.key = key;
	}

	@Override
	public void fillOutputs(Map<String, Double> values, ChartLoader chartLoader) {
		Study<?> study = chartLoader.getStudy();
		Series output = study.getOutputSeries(key);

		// The output under key must be a DualSeries or the cast throws ClassCastException; a null
		// output fails at getFirstSeries with NullPointerException.
		DualSeries d = (DualSeries) output;

		double primary = d.getFirstSeries().getLastValue();
		double constant = d.getSecondSeries().getLastValue();

		values.put(key + "FirstOuputSeries", primary);
		values.put(key + "SecondOuputSeries", constant);
	}

	@Override
	public Series getSecondarySeries(Map<String, Series> inputs) {
		// The same rule holds for the inputs map: the entry under key must be a DualSeries.
		Series s = inputs.get(key);
		DualSeries d = (DualSeries) s;
		return d.getSecondSeries();
	}

	@Override
	public Series getPrimarySeries(Map<String, Series> inputs) {
		Series s = inputs.get(key);
		DualSeries d = (DualSeries) s;
		return d.getFirstSeries();
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		// Only the single key is written as the ref, since both lines come from the same output.
		writeArrowXml(key, serializer);
	}

	@Override
	public void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct) {
		applyPairValues(add, key + "FirstOuputSeries", key + "SecondOuputSeries", values);
	}
}

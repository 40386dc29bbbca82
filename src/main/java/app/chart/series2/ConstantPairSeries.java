/*
 * Both value arrays are filled with a constant, no input series backs either line, and both counts
 * are 0. fillOutputs stores the two constants under each key plus a fixed suffix, and applyValues
 * reads those same suffixed keys back. The suffix strings must stay identical in both methods.
 * writeConfig saves the pair through writeArrowXml with the ref "firstKey|secondKey".
 */
package app.chart.series2;

import app.chart.style.LabeledValue;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Plots two constant values as a pair of lines.
 */
public class ConstantPairSeries extends DualSeriesPlot {
	public final String firstKey;
	public final String secondKey;
	public final double firstValue;
	public final double secondValue;

	public ConstantPairSeries(int maxItems, int minItems, LabeledValue[] points, String firstPrice, String secondPrice, double firstValue, double secondValue) {
		super(maxItems, minItems, points);
		this.firstKey = firstPrice;
		this.secondKey = secondPrice;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	@Override
	public Series getSecondarySeries(Map<String, Series> inputs) {
		// Both series getters return null here because the lines come only from the stored
		// constants.
		return null;
	}

	@Override
	public double[] getPrimaryValues(int numCache, Series coords) {
		// Example: numCache 4 and firstValue 30 give {30, 30, 30, 30}; the coords argument is not
		// read.
		double[] points = new double[numCache];
		for (int i = 0; i < numCache; i++) {
			points[i] = firstValue;
		}
		return points;
	}

	@Override
	public double[] getSecondaryValues(int numCache, Series coords) {
		double[] points = new double[numCache];
		for (int i = 0; i < numCache; i++) {
			points[i] = secondValue;
		}
		return points;
	}

	@Override
	public int getPrimaryCount(int total, Series coords) {
		// Both count getters return 0 for any total and any coords.
		return 0;
	}

	@Override
	public int getSecondaryCount(int total, Series coords) {
		return 0;
	}

	@Override
	public void fillOutputs(Map<String, Double> values, ChartLoader chartLoader) {
		double primary = this.firstValue;
		double secondary = this.secondValue;

		// Example: firstKey "rsi" is stored as "rsiFirstOuputSeries", the exact key applyValues
		// looks up.
		values.put(firstKey + "FirstOuputSeries", primary);
		values.put(secondKey + "SecondOuputSeries", secondary);
	}

	@Override
	public String getKey() {
		return null;
	}

	@Override
	public Series getPrimarySeries(Map<String, Series> inputs) {
		return null;
	}

	@Override
	public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		String ref = firstKey + "|" + secondKey;

		// Unlike the single-key plots, the ref names both keys, joined with '|'.
		writeArrowXml(ref, serializer);
	}

	@Override
	public void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct) {
		applyPairValues(add, firstKey + "FirstOuputSeries", secondKey + "SecondOuputSeries", values);
	}
}

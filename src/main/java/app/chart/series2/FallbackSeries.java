/*
 * Pairs one study line with a constant line, and useConstant decides which side each plays. When
 * it is false, the primary series is the input under key and the secondary values are all
 * fallbackValue. When it is true, the input moves to the secondary side, handled by the parent's
 * primary logic, and the primary values become the constant. The count overrides follow the same
 * swap, and writeConfig swaps the order of key and pairKey to match. fillOutputs and applyValues
 * behave the same either way.
 */
package app.chart.series2;

import app.chart.style.LabeledValue;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public class FallbackSeries extends DualSeriesPlot {
	public final String key;
	public final String pairKey;
	public final double fallbackValue;
	/**
	 * Not final, so the side assignment can change after construction; every override reads it on
	 * each call.
	 */
	public boolean useConstant;

	public FallbackSeries(String seriesName, String primaryKey, int maxItems, int minItems, LabeledValue[] points, double fallbackValue, boolean useConstant) {
		super(maxItems, minItems, points);
		this.key = seriesName;
		this.pairKey = primaryKey;
		this.fallbackValue = fallbackValue;
		this.useConstant = useConstant;
	}

	@Override
	public Series getSecondarySeries(Map<String, Series> inputs) {
		if (useConstant) {
			return inputs.get(key);
		} else {
			return null;
		}
	}

	@Override
	public double[] getPrimaryValues(int numCache, Series coords) {
		if (useConstant) {
			// Example: numCache 3 and fallbackValue 0.5 give {0.5, 0.5, 0.5}; coords is ignored on
			// this branch.
			double[] points = new double[numCache];
			for (int i = 0; i < numCache; i++) {
				points[i] = fallbackValue;
			}
			return points;
		} else {
			return super.getPrimaryValues(numCache, coords);
		}
	}

	@Override
	public int getPrimaryCount(int total, Series coords) {
		if (useConstant) {
			return 0;
		} else {
			return super.getPrimaryCount(total, coords);
		}
	}

	@Override
	public double[] getSecondaryValues(int numCache, Series coords) {
		if (useConstant) {
			// With the flag set, the parent's primary-value logic is applied to the coords given
			// for the secondary side.
			return super.getPrimaryValues(numCache, coords);
		} else {
			double[] points = new double[numCache];
			for (int i = 0; i < numCache; i++) {
				points[i] = fallbackValue;
			}
			return points;
		}
	}

	@Override
	public int getSecondaryCount(int total, Series coords) {
		// The count follows the data side: the parent's primary count moves to the secondary line,
		// and the constant side reports 0.
		if (useConstant) {
			return super.getPrimaryCount(total, coords);
		} else {
			return 0;
		}
	}

	@Override
	public void fillOutputs(Map<String, Double> values, ChartLoader chartLoader) {
		Study<?> study = chartLoader.getStudy();
		Series output = study.getOutputSeries(key);

		double primary = output.getLastValue();
		// The second output is always fallbackValue, whatever useConstant says, while the first is
		// the study's last value under key.
		double constant = fallbackValue;

		values.put(key + "FirstOuputSeries", primary);
		values.put(key + "SecondOuputSeries", constant);
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public Series getPrimarySeries(Map<String, Series> inputs) {
		if (useConstant) {
			return null;
		} else {
			return inputs.get(key);
		}
	}

	@Override
	public void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException {
		String ref;
		if (useConstant) {
			// Example: key "ma" and pairKey "close" give "close|ma" with the flag set and
			// "ma|close" without it.
			ref = pairKey + "|" + key;
		} else {
			ref = key + "|" + pairKey;
		}

		writeArrowXml(ref, serializer);
	}

	@Override
	public void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct) {
		applyPairValues(add, key + "FirstOuputSeries", key + "SecondOuputSeries", values);
	}
}

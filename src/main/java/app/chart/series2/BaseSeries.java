/*
 * Base for study plots that take values from named Series and feed them into the first
 * SlidingRangeStats of the inherited chartSeries renderer. Subclasses write last values into a
 * name-to-value map in fillOutputs. Their applyValues later reads the same keys back through
 * applyPairValues, applySingleValue or applyQuadValues, so the key strings must match on both
 * sides. calculate rebuilds the whole plot from full input series. The apply methods change one
 * point at a time, appending or going through appendOrUpdate as the add flag says.
 */
package app.chart.series2;

import app.chart.drawing.SlidingRangeStats;
import app.chart.style.SeriesStyle;
import app.chart.xml.ChartItemHolder;

import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.series.Series;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

public abstract class BaseSeries extends PlotBase {
	public abstract void calculate(int totalItems, Map<String, Series> inputs, Map<String, Series> outputs);
	public abstract void fillOutputs(Map<String, Double> values, ChartLoader chartLoader);

	/**
	 * The default reports every plot as stale without reading the holder; ZeroBaselineSeries
	 * overrides this with a colour comparison.
	 */
	public boolean isStale(ChartItemHolder holder) {
		return true;
	}

	// A missing series counts as usable; otherwise it needs items left after a negative start index.
	public static boolean isUsable(Series f) {
		if (f == null)
			return true;

		if (f.size() > 0) {
			// Example: size 10 with start index -3 gives 10 > 3, so the series is usable; size 3
			// with start index -3 is not. An empty series is never usable, whatever its start
			// index.
			if (f.getStartIndex() < 0) {
				int startIndex = Math.abs(f.getStartIndex());
				if (f.size() <= startIndex)
					return false;
			}

			return true;
		}

		return false;
	}

	public final void applyPairValues(boolean add, String key1, String key2, Map<String, Double> valueMap) {
		SlidingRangeStats plot = chartSeries.getPlotOptions().getStats(0);

		// Unboxing throws NullPointerException when either key has no entry, so fillOutputs must
		// have stored both keys before this runs.
		double v1 = valueMap.get(key1).doubleValue();
		double v2 = valueMap.get(key2).doubleValue();

		// add true appends a new point; false passes the same values to appendOrUpdate instead.
		if (add) {
			plot.append(v1, v2);
		} else {
			plot.appendOrUpdate(v1, v2);
		}
	}

	public final void applySingleValue(boolean add, String key1, Map<String, Double> valueMap) {
		SlidingRangeStats plot = chartSeries.getPlotOptions().getStats(0);

		double v1 = valueMap.get(key1).doubleValue();

		if (add) {
			plot.append(v1);
		} else {
			plot.appendOrUpdate(v1);
		}
	}

	public final void applyQuadValues(boolean add, String primaryKey, Map<String, Double> valueMap, double open, double high, double low, double close) {
		SlidingRangeStats plot = chartSeries.getPlotOptions().getStats(0);

		// Only the primary value comes from the map; open, high, low and close are passed straight
		// through from the caller.
		double v1 = valueMap.get(primaryKey).doubleValue();

		if (add) {
			plot.append(v1, open, high, low, close);
		} else {
			plot.appendOrUpdate(v1, open, high, low, close);
		}
	}

	public final int updateSeries(int numCache, Series coords) {
		// An unusable series leaves the existing plot data and style untouched and reports 0
		// items.
		if (isUsable(coords)) {
			double[] coordinates = alignValues(numCache, coords);
			int progress = getCountWithOffset(numCache, coords);
			int newCount = coordinates.length;
			SeriesStyle style = chartSeries.getChart().getStyle(0);
			// Both style offsets are set from the same series before its aligned values replace
			// the stats as a single row.
			style.setOffsetX(progress);
			style.setOffsetY(getPositiveShift(coords));
			chartSeries.getPlotOptions().getStats(0).replaceAll(newCount, new double[][] { coordinates });

			// The returned count is the length of the aligned array, which is also the count given
			// to replaceAll.
			return newCount;
		} else {
			return 0;
		}
	}

	public abstract String getKey();

	public abstract void applyValues(boolean add, Map<String, Double> values, double samePct, double samePrice, double sameVolume, double valuePct);

	public abstract void writeConfig(XmlSerializer serializer) throws IllegalArgumentException, IllegalStateException, IOException;
}

/*
 * Stand-alone holder for a volume column chart, built around one SlidingRangeStats named VOL
 * inside a ColumnRenderer. update replaces the whole series from the "volumes" entry of a study
 * map. applyValue then appends or updates single volumes on the same stats. getPeriod returns the
 * level stored on the renderer at construction.
 */
package app.chart.series2;

import app.chart.drawing.SlidingRangeStats;
import app.chart.style.DefaultSeriesStyle;
import app.chart.style.LabeledValue;
import app.chart2.plotparams.BarPlotParams;

import com.veldefen.atas.framework.markets.series.Series;

import java.util.Map;

import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.series.ColumnRenderer;

/**
 * Class which manages the volume series / layout.
 */
public class VolumeSeries {
	public final ColumnRenderer chart;

	public VolumeSeries(int levelId, BarPlotParams decimal) {
		SlidingRangeStats series = new SlidingRangeStats("VOL");
		series.cachedLow = 0;
		ChartContext pos = new ChartContext();
		ChartLayout l = new ChartLayout();
		{
			// The columns take the bar colours of the parameters (down, up), one labeled value each.
			LabeledValue[] points = new LabeledValue[decimal.getColorValues().size()];
			for (int i = 0; i < points.length; i++) {
				// Each point keeps the colour value and label at the same index of the parameters'
				// list.
				points[i] = new LabeledValue(decimal.getColorValues().get(i).getValue(), decimal.getColorValues().get(i).getLabel());
			}
			DefaultSeriesStyle settings = new DefaultSeriesStyle();
			// Both item limits are fixed at 127 here, while the other plots take them from their
			// callers.
			settings.setMaxItems(127);
			settings.setMinItems(127);
			settings.setColors(new int[] { 0 });
			settings.setPrimaryPoints(points);
			settings.selectedIndex = 0;

			l.addStyle(settings);
		}

		pos.addStats(series);
		chart = new ColumnRenderer(pos, l);

		// The chart takes its name from the stats, so both carry the same name.
		chart.getChart().setName(series.getName());
		chart.setLevel(levelId);
	}

	public int getPeriod() {
		return this.chart.getLevel();
	}

	public SlidingRangeStats getSeries() {
		return this.chart.getPlotOptions().getStats(0);
	}

	public ColumnRenderer getChart() {
		return this.chart;
	}

	public void update(int totalItems, Map<String, Series> study) {
		final int newCount;

		Series coords = study.get("volumes");

		// alignValues and getCountWithOffset are static helpers reached through BaseSeries,
		// because this class does not extend it.
		double[] points = BaseSeries.alignValues(totalItems, coords);
		newCount = points.length;
		int progress = BaseSeries.getCountWithOffset(totalItems, coords);

		// Only the X offset is set here; BaseSeries.updateSeries also sets a Y shift.
		chart.getChart().getStyle(0).setOffsetX(progress);
		getSeries().replaceAll(newCount, new double[][] { points });
	}

	public final void applyValue(boolean isNewTime, double volume) {
		SlidingRangeStats plot = getSeries();

		// isNewTime true appends a new point; otherwise the volume goes to appendOrUpdate.
		if (isNewTime) {
			plot.append(volume);
		} else {
			plot.appendOrUpdate(volume);
		}
	}
}

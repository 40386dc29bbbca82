/*
 * Describes a plot spec for at most one named study output series, drawn as a two-color
 * candlestick pattern. The PlotStyle supplies the visibility, the width and the two values
 * returned by getSeries. createPlotter reads its up and down colors from the chart context by
 * series name. No renderer is built and no styles are applied here.
 */
package app.chart.plot;

import app.chart.key.ChartKey;
import app.chart.params.StudyColorValue;
import app.chart.series2.CandlestickPatternPlot;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.PlotBase;
import app.chart.xml.ChartContext;
import app.chart.xml.PlotDefaults;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.x.PropertyEntry;

import java.util.Map;

public class DualValuePlot extends PlotSpec {

	public final String seriesName;
	public final PlotStyle parameters;
	
	public DualValuePlot(PlotStyle parameters, String seriesName) {
		this.parameters = parameters;
		this.seriesName = seriesName;
	}

	@Override
	public int getSeriesCount() {
		// A null series name means the plot has nothing to draw, so it reports zero series.
		return seriesName != null ? 1 : 0;
	}

	@Override
	public ChartPlotBase createRenderer(double[] timeScale,
			ChartKey chartKey, ChartData data, Map<String, Integer> indicators,
			Integer seriesId, int chartId) {
		return null;
	}

	@Override
	public PlotBase createPlotter(int seriesStart, int seriesEnd,
			ChartContext tc, Study<?> study, Map<String, Double> params) {
		// Null is returned instead of a plotter when the name is missing or the study has no
		// output series under it.
		if(seriesName == null || study.getOutputSeries(seriesName) == null) {
			return null;
		}
		StudyColorValue[] values = tc.getColorValues(getSeriesName());
		// Index 0 is taken as the up color and index 1 as the down color, so the context must hold
		// at least two values for this series.
		int upColor = values[0].getColor();
		int downColor = values[1].getColor();
		return new CandlestickPatternPlot(seriesName, seriesStart, seriesEnd, 
				upColor, downColor, parameters.getWidth(), study.getSettings());
	}
	
	@Override
	public String getSeriesName() {
		return seriesName;
	}
	
	@Override
	public String getSeriesNameAt(int index) {
		
		if(index != 0) {
			return null;
		}
		
		return seriesName;
	}

	@Override
	public void applyStyles(String colorSetName, PropertyEntry[] entries,
			PlotDefaults properties) {
	}
	
	@Override
	public final boolean isEnabled() {
		return parameters.isVisible();
	}

	@Override
	public StudyColorValue[] getSeries() {
		StudyColorValue up = new StudyColorValue(parameters.getColor(), null);
		StudyColorValue down = new StudyColorValue(parameters.getStyle(), null);
		return new StudyColorValue[] { up, down };
	}
}

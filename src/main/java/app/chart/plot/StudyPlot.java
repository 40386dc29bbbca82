/*
 * Turns one named study output series into a line renderer or a study plotter, driven by a mutable
 * LineSpec. createRenderer builds a LineDotStudy when the spec has plot data, a LineAreaStudy when
 * it has a type override, and a LineStudy otherwise, rewriting the spec's color set on the way.
 * createPlotter chooses a constant-line, multi-series, filled or single-series plotter from the
 * study's properties, the output series type and the study code. The same LineSpec is passed to
 * the built plotters and is also changed through applyDefaults, applyStyles and setSeriesData.
 */
package app.chart.plot;

import android.graphics.Color;

import app.chart.key.ChartKey;
import app.chart.params.LinePlotParams;
import app.chart2.params.ColorValueList;
import app.chart2.params.MarkerSource;
import app.chart.params.StudyColorValue;
import app.chart.series2.ChartPlotBase;
import app.chart.series2.ConstantLineStudy;
import app.chart.series2.FilledSeriesStudy;
import app.chart.series2.LineAreaStudy;
import app.chart.series2.LineDotStudy;
import app.chart.series2.LineStudy;
import app.chart.series2.MultiSeriesStudy;
import app.chart.series2.PlotBase;
import app.chart.series2.SingleSeriesStudy;
import app.chart.style.LabeledValue;
import app.chart.util.ChartUtils;
import app.chart.xml.ChartContext;
import app.chart.xml.PlotDefaults;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.studies.zigzag.ZigZagProperty;
import com.veldefen.atas.framework.markets.x.PropertyEntry;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.atas.framework.markets.series.decorated.DecoratedSeries;
import com.veldefen.common.NDChartType;

import java.util.Map;

public class StudyPlot extends PlotSpec {

	public final String seriesName;
	public final LineSpec parameters;

	public StudyPlot(LineSpec parameters, String seriesName) {
		this.parameters = parameters;
		this.seriesName = seriesName;
	}

	@Override
	public int getSeriesCount() {
		return seriesName != null ? 1 : 0;
	}

	@Override
	public ChartPlotBase createRenderer(double[] timeScale,
			ChartKey chartKey, ChartData data, Map<String, Integer> indicators,
			Integer color, int chartId) {
		LinePlotParams plotParams = parameters.getPlotParams();
		// Keeps the first entry of the color set so it can be put back after the set is
		// overwritten below; it stays null when the set is empty.
		StudyColorValue selectionBkp = null;
		if(parameters.getColorSet().size() > 0) {
			selectionBkp = parameters.getColorSet().get(0);
		}
		
		// An explicit color index wins over the index stored in the plot data; with neither, the
		// color set is left as it is.
		if(color != null) {
			parameters.getColorSet().clear();
			parameters.getColorSet().selectIndex(color, null);
		} else if(plotParams != null) {
			parameters.getColorSet().restore(plotParams.getColorIndex());
		}
		
		// create the plotter
		
		if(plotParams != null) {
			return new LineDotStudy(timeScale, plotParams.getValues(), parameters, chartKey, data, seriesName, indicators, chartId);
		} else if(parameters.getTypeOverride() != null) {
			return new LineAreaStudy(timeScale, parameters, chartKey, data, seriesName, indicators, chartId);
		}
		
		LineStudy plotter = new LineStudy(timeScale, parameters, chartKey, data, seriesName, indicators, chartId);
		
		if(selectionBkp != null) {
			parameters.getColorSet().clear();
			parameters.getColorSet().restore(selectionBkp);
		}
		
		return plotter;
	}

	@Override
	public PlotBase createPlotter(int seriesStart, int seriesEnd,
			ChartContext tc, Study<?> study, Map<String, Double> params) {

		StudyProperty properties = study.getProperties();
		if(seriesName == null) {
			return null;
		}
		// A name with no output series property is treated as a constant: its value is looked up
		// in params and drawn as a flat line, and null is returned when there is no such value.
		if(properties.getOutputSeriesProperty(seriesName) == null) {
			if(params != null) {
				Double value = params.get(seriesName);
				if(value != null) {
					LabeledValue[] labels = tc.getLabels(getSeriesName());
					return new ConstantLineStudy(parameters, seriesName, seriesStart, seriesEnd, labels, value, study.getSigniature());
				}
			}
			return null;
		}
		
		Series series = study.getOutputSeries(seriesName);
		if(series == null) {
			return null;
		}
		
		LabeledValue[] labels = tc.getLabels(getSeriesName());
		String signature = study.getSigniature();
		
		if(series instanceof DecoratedSeries) {
			// For a DecoratedSeries, labels are left out of the line values when shift > 0, but they
			// are still passed to the plotter.
			LabeledValue[] valueLabels = labels;
			if(parameters.getShift() > 0) {
				valueLabels = null;
			}
			MarkerSource[] valuesArray = parameters.getLineValues(valueLabels);
			return new MultiSeriesStudy(valuesArray, parameters.getShift(), seriesName, seriesStart, seriesEnd, labels, signature);
		}
		
		MarkerSource values = null;
		
		LinePlotParams plotParams = parameters.getPlotParams();
		if(plotParams != null) {
			// With a positive shift the plot data's own values are used; otherwise values are
			// rebuilt from the first label's value and text, so a label array must have at least
			// one entry.
			if(parameters.getShift() > 0) {
				values = plotParams.getValues();
			} else {
				LabeledValue label = null;
				if(labels != null) {
					label = labels[0];
				} else {
					// With no labels from the context, a fixed fallback label is made and also
					// passed on to the plotter as the label array.
					label = new LabeledValue(Color.parseColor("#11ff11"), "greenish");
					labels = new LabeledValue[] { label };
				}
				values = plotParams.createValues(label.getValue(), label.getLabel());
			}
		}
		
		// Only the zigzag study gets the filled plotter; every other study falls through to the
		// single-series one.
		if(study.getStudyCode().equals(ZigZagProperty.STUDY_CODE)) {
			return new FilledSeriesStudy(
				values, 
				parameters.getShift(), 
				seriesName, 
				seriesStart, 
				seriesEnd, 
				labels, 
				signature);
		}
		
		return new SingleSeriesStudy(
				values, 
				parameters.getShift(), 
				seriesName, 
				seriesStart, 
				seriesEnd, 
				labels, 
				signature);
	}

	@Override
	public NDChartType getChartType() {
		return ChartUtils.chartTypeFor(
				parameters.getPlotParams(), 
				parameters.getTypeOverride());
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
	public void applyDefaults(PlotDefaults pxplotParams) {
		LineSpec lineParams = pxplotParams.getDefaultLinePlotParameters();
		parameters.applyDefaults(lineParams);
	}

	@Override
	public void applyStyles(String colorSetName, PropertyEntry[] entries,
			PlotDefaults properties) {
		LineSpec lineParams = properties.getDefaultLinePlotParameters();
		ColorValueList styles = lineParams.getColorSet();
		parameters.getColorSet().applyStyles(colorSetName, entries, styles);
	}

	@Override
	public final boolean isEnabled() {
		return parameters.isEnabled();
	}

	@Override
	public StudyColorValue[] getSeries() {
		// A positive shift exposes the live color set; otherwise the spec's default values are
		// returned.
		if(parameters.getShift() > 0) {
			return parameters.getColorSet().toArray();
		} else {
			return parameters.getDefaultValues();
		}
	}

	public LineSpec getParameters() {
		return parameters;
	}
	
	/**
	 * Passes new plot data and the renderable flag into the shared LineSpec, whose plot data later
	 * decides which renderer createRenderer builds.
	 */
	public void setSeriesData(LinePlotParams values, boolean renderable) {
		parameters.applyData(values, renderable);
	}

}

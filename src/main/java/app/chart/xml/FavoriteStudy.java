/*
 * A study entry that pairs a Study with optional parameter values. It writes itself as XML by
 * asking the chart database to build the study's plots and then serialising each plot's
 * configuration. The three-argument constructor leaves parameters null, and getValues and writeXml
 * pass that null on unchanged.
 */
package app.chart.xml;

import app.chart.series2.BaseSeries;
import app.chart.series2.PlotBase;
import app.chart.studies.StudyEntry;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class FavoriteStudy extends StudyEntry {
	public final Study<?>					study;
	public final HashMap<String, Double>	parameters;
	
	public FavoriteStudy(int dbIndex, Study<?> study, ChartContext settings, final HashMap<String, Double> values) {
		super(dbIndex, settings);
		this.study = study;
		this.parameters = values;
	}

	public FavoriteStudy(int dbIndex, Study<?> study, ChartContext settings) {
		super(dbIndex, settings);
		this.study = study;
		this.parameters = null;
	}
	
	@Override
	public final Study<?> getStudy() {
		return this.study;
	}

	@Override
	public HashMap<String, Double> getValues() {
		return parameters;
	}

	@Override
	public void writeXml(XmlSerializer serializer, ApplicationChartDatabase db) throws IllegalArgumentException,
			IllegalStateException, IOException {
		// Plots are written in the order the database returns them. Each one is cast to BaseSeries
		// so that its writeConfig can be called.
		List<PlotBase> plots = db.buildChartPlots(-1, -1, parameters, settings, study);
		for (int i = 0; i < plots.size(); i++) {
			BaseSeries plot = (BaseSeries) plots.get(i);
			plot.writeConfig(serializer);
		}		
	}	
}

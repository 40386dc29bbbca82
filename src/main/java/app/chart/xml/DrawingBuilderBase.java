/*
 * Holds the study descriptions and indicator plots that a chart builder collects. Both are lists
 * created empty in the constructor, exposed directly and filled by subclasses.
 */
package app.chart.xml;

import java.util.ArrayList;
import java.util.List;

import com.veldefen.atas.framework.markets.MarketMeta;

import app.chart2.util.IdGenerator;

/**
 * Base class for chart builders.
 */
public abstract class DrawingBuilderBase extends ChartBuilderBase {

	public final List<StudyXml>	series;
	public final IdGenerator			dataSource;

	public final List<ChartIndicator>	plots;

	public DrawingBuilderBase(MarketMeta market, IdGenerator dataSource) {
		super(market);
		this.dataSource = dataSource;
		this.plots = new ArrayList<ChartIndicator>();
		this.series = new ArrayList<StudyXml>();
	}

	public final List<ChartIndicator> getPlots() {
		return plots;
	}

	/**
	 * Scans in list order and returns the first plot whose owner is null. Returns null when the
	 * list is empty or every plot is owned.
	 */
	public final ChartIndicator findFreePlot() {
		for (int i = 0; i < plots.size(); i++) {
			ChartIndicator plot = plots.get(i);
			if (plot.getOwner() == null)
				return plot;
		}
		return null;
	}

	public final List<StudyXml> getSeries() {
		return series;
	}
}

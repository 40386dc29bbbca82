/*
 * Builds one FavoriteStudy. buildStudy creates the entry with a fresh id from dataSource, and
 * build then attaches any collected series to the first free plot and returns the entry.
 */
package app.chart.xml;

import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import org.xml.sax.SAXException;

public class StudyBuilder extends DrawingBuilderBase {
	public FavoriteStudy result;

	public StudyBuilder(MarketMeta market, IdGenerator dataSource) {
		super(market, dataSource);
	}
	
	@Override
	public boolean buildStudy(ChartContext settings, ChartLoader loader) {
		result = new FavoriteStudy(dataSource.next(), loader.getStudy(), settings);
		return true;
	}
	
	public FavoriteStudy build(ChartData cd) throws SAXException, MarketDataException {
		// Returns null unless buildStudy has run first. The plot passed on is null when every plot
		// has an owner.
		if (this.series.size() > 0) {
			ChartIndicator plot = findFreePlot();
			buildPlot(plot, series, cd, null);
		}
		
		return result;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}

package app.chart.xml;

import app.core.data.DataSource;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.Market;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import org.xml.sax.SAXException;

public class StudyBuilder extends DrawingBuilderBase {
	public FavoriteStudy result;

	public StudyBuilder(Market market, DataSource dataSource) {
		super(market, dataSource);
	}
	
	@Override
	public boolean buildStudy(ChartContext settings, ChartLoader loader) {
		// Records a FavoriteStudy without parameters and always returns true.
		result = new FavoriteStudy(dataSource.getIndex(), loader.getStudy(), settings);
		return true;
	}
	
	public FavoriteStudy build(ChartData cd) throws SAXException, MarketDataException {
		// A plot is built only when series were collected. result is whatever buildStudy last set.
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

package app.chart.study.xml.model;

import android.sax.Element;
import android.sax.RootElement;

import app.chart.xml.ChartXmlBase;
import app.chart.xml.FavoriteStudy;
import app.chart.xml.StudyBuilder;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.SAXException;

/**
 * Reads a favourite study as FavoriteWriter writes it ("favorite/its": the chart header and the
 * study), built over the database's placeholder chart data.
 */
public class StudyParser extends ChartXmlBase {

	public StudyParser(IdGenerator config, ApplicationChartDatabase chartDb) {
		super(config, chartDb);
	}

	@Override
	public RootElement createRootElement() {
		RootElement root = new RootElement("favorite");
		Element its = root.getChild("its");
		readIndicators(its);
		readSeries(its);
		return root;
	}

	public FavoriteStudy parse(String xml) throws SAXException, MarketDataException {
		StudyBuilder study = new StudyBuilder(database.getDummyMarketData(), dataSource);
		attachChart(study);
		parseDocument(xml);
		return study.build(database.buildDummyChartData("dummy-symbol", "dummy-provider", 1));
	}
}

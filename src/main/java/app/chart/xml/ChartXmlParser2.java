/*
 * Parses a chart XML document into a ValueSeries model through Android SAX element listeners.
 * parseChart first calls createChartModel, which clears the template and registers the new model
 * with the base parser as the current chart, and then runs the base document parse.
 * createRootElement builds the "chart" root and binds its listeners. bindRoot handles the root's
 * own attributes and registers readers for the item sections under "its" and for the "lay" layout.
 * Every listener writes into chartModel while parsing runs, so the model must exist before
 * parseDocument is called.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;

import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.vol.VolProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChartXmlParser2 extends ChartXmlParserBase {

	public ValueSeries	chartModel;

	public ChartXmlParser2(MarketMeta market, IdGenerator ds, ApplicationChartDatabase chartDb) {
		super(market, ds, chartDb);
	}

	public void bindRoot(Element chart) {

		chart.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attr) {
				// "ts" is parsed with no null check, unlike "period" below, so the root element is
				// expected to carry it.
				final String tmpLay = ChartXmlUtils.getAttribute(attr, "ts");
				int layerIndex = Integer.parseInt(tmpLay);
				chartModel.setLayerIndex(layerIndex);

				final String tmp = ChartXmlUtils.getAttribute(attr, "period");
				// Priority defaults to 100 when "period" is absent; period="50" gives priority 50.
				int period = 100;
				if (tmp != null) {
					period = Integer.parseInt(tmp);
				}
				chartModel.setPriority(period);
				// createChartModel resets chartTemplate to null, so a template is applied only if
				// it is set after that reset and before the root element starts.
				if (chartTemplate != null) {
					chartModel.setTemplate(chartTemplate);
				}
			}
		});

		// Each reader only registers listeners on children of "its". The listeners fire in
		// document order, not in the order of these calls.
		Element its = chart.getChild("its");
		this.readIndicators(its);
		this.readSeries(its);
		this.readHorizontalLines(its);
		this.readAnalysis(its);
		this.readTrendLines(its);
		this.readFibonacci(its);
		this.readTexts(its);
		this.readShapes(its);

		// Layout is bound on the root element rather than on "its" because "lay" is a direct child
		// of "chart".
		this.readLayout(chart);
	}

	public String						chartTemplate;
	@Override
	public final ChartItemHolder handleStudyCode(String studyCode) {
		// A volume study code enables the model and yields no chart item, so null is returned
		// instead of delegating to the base.
		if (studyCode.equals(VolProperty.STUDY_CODE)) {
			chartModel.setEnabled(true);
			return null;
		}
		return super.handleStudyCode(studyCode);
	}

	public final ValueSeries createChartModel() {
		chartTemplate = null;
		// The model shares the base parser's market and id generator, and setChart makes it the
		// target of every item listener.
		chartModel = new ValueSeries(market, dataSource);
		setChart(chartModel);
		return chartModel;
	}

	public final ValueSeries parseChart(String content) throws SAXException, MarketDataException {

		chartModel = this.createChartModel();
		super.parseDocument(content);
		return chartModel;
	}

	@Override
	public RootElement createRootElement() {
		RootElement result = new RootElement("chart");
		this.bindRoot(result);
		return result;
	}

}

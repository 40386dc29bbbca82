package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.StartElementListener;
import android.util.Xml;

import app.chart.plot.PlotSpec;
import app.chart2.util.IdGenerator;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Reads a saved chart's "its" entries into a builder: "ct" entries (charted instruments, with
 * their styles) become its plots and "st" entries (studies, with parameters, levels and styles)
 * its series.
 */
public abstract class ChartXmlBase extends ChartXmlParser {

	public final IdGenerator dataSource;
	public DrawingBuilderBase builder;
	public StudyXml currentStudy;

	public ChartXmlBase(IdGenerator dataSource, ApplicationChartDatabase chartDb) {
		super(chartDb, StudiesRepository.getInstance());
		this.dataSource = dataSource;
	}

	public void attachChart(DrawingBuilderBase chart) {
		builder = chart;
		currentItem = null;
		dataProvider = null;
		currentStudy = null;
	}

	public final void readIndicators(Element its) {
		bindCtElement(its);
	}

	/**
	 * A saved chart's indicator belongs to the chart being read, not to the database.
	 */
	@Override
	public void onIndicator(ChartIndicator result) {
		currentItem = result;
		if (result != null) {
			builder.getPlots().add(result);
		}
	}

	public final void readSeries(Element its) {
		Element st = its.getChild("st");
		st.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				dataProvider = handleStudyCode(attr.getValue("cd"));
				currentStudy = (StudyXml) dataProvider;
				if (currentStudy != null) {
					currentStudy.id = Integer.parseInt(attr.getValue("id"));
					builder.getSeries().add(currentStudy);
				}
			}
		});
		st.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				dataProvider = null;
				currentStudy = null;
			}
		});
		st.getChild("in").setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				if (currentStudy != null) {
					currentStudy.getInputs().add(new StudyInput(attr.getValue("nam"),
							Integer.parseInt(attr.getValue("src")), attr.getValue("tp")));
				}
			}
		});
		bindStudyParameters(st);
		bindCtValues(st);
		Element stl = st.getChild("stl");
		bindLinePlotSeriesColors(stl);
		bindBarSeriesColors(stl);
		bindCandleSeriesOutput(stl);
		bindRangeSeries(stl);
		bindPatternSeries(stl);
	}

	/**
	 * The holder the study's entries are read into, null for a study the repository does not know.
	 */
	public ChartItemHolder handleStudyCode(String studyCode) {
		StudyProperty property = findStudy(studyCode);
		if (property == null) {
			return null;
		}
		StudyXml holder = new StudyXml(property, studyCode);
		holder.setDefaults(database);
		// A saved study carries a style ("stl") only for plots recoloured from the database's: the rest keep its colours.
		for (PlotSpec plot : database.getAvailableStudy(studyCode).getSpecEntries()) {
			holder.context.putColorValues(plot.getSeriesName(), plot.getSeries());
		}
		return holder;
	}

	public final void parseDocument(String content) throws SAXException {
		Xml.parse(content, createRootElement().getContentHandler());
	}
}

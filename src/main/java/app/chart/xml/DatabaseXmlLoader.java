/*
 * Fills a fresh database while the document is parsed, through listeners bound in
 * createRootElement. Each "st" start makes dataProvider the current study's holder, and the shared
 * parameter, level and style binders write into it until the element ends. Each "dc" start keeps
 * its types in chartTypes for its own text, which is registered in defaultCharts. Once the whole
 * document has been read, the root's end hands the default charts to the database and adds the
 * plots still missing.
 */
package app.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.common.NDChartFileHelper;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads the chart database file ("db") into a new database: default plot parameters
 * ("defaults"), chart types ("charts/ct"), studies with their parameters, levels and plot specs
 * ("studies/st"), Fibonacci tools ("fibs/fbln") and the chart XML opened by default per
 * instrument type ("defcharts/dc", types in "tp").
 */
public class DatabaseXmlLoader extends ChartXmlParser {

	public final NDChartFileHelper fileHelper;
	/**
	 * Collects every "dc" entry; the database receives it only when the root element ends.
	 */
	public final StudyNameIndex defaultCharts = new StudyNameIndex();
	/**
	 * Types of the "dc" being read, split on commas with spaces kept, so "a, b" gives "a" and "
	 * b".
	 */
	public List<String> chartTypes;

	public DatabaseXmlLoader(StudiesRepository studies, NDChartFileHelper fileHelper) {
		super(new ApplicationChartDatabase(), studies);
		this.fileHelper = fileHelper;
	}

	@Override
	public RootElement createRootElement() {
		RootElement root = new RootElement("db");
		bindDefaults(root.getChild("defaults"));
		bindCtElement(root.getChild("charts"));

		Element st = root.getChild("studies").getChild("st");
		st.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				// A code the repository does not know leaves dataProvider null, and that study is
				// not added to the database.
				StudyProperty property = findStudy(attr.getValue("cd"));
				dataProvider = null;
				if (property != null) {
					dataProvider = new ChartItemHolder(property, attr.getValue("nam"), false);
					database.addStudyItem(dataProvider);
				}
			}
		});
		st.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				// Cleared so nothing read after this study is written into its holder.
				dataProvider = null;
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

		bindFiboListeners(root.getChild("fibs"));

		Element dc = root.getChild("defcharts").getChild("dc");
		dc.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attr) {
				chartTypes = Arrays.asList(attr.getValue("tp").split(","));
			}
		});
		dc.setEndTextElementListener(new EndTextElementListener() {
			@Override
			public void end(String body) {
				ChartLabel chart = new ChartLabel();
				chart.setText(body.trim());
				// The trimmed body is registered under every type listed in the element's "tp".
				defaultCharts.register(chartTypes, chart);
			}
		});

		root.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				// Runs once, after every study has been read, so addMissingPlots sees all of their
				// plot specs.
				database.setDefaultChartPerInstrument(defaultCharts);
				database.addMissingPlots();
			}
		});
		return root;
	}
}

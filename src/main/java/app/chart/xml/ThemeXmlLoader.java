package app.chart.xml;

import android.sax.EndElementListener;
import android.sax.RootElement;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

/**
 * Applies a theme file ("theme") to a loaded database: its default plot parameters
 * ("defaults"), which then go to every chart type's plot.
 */
public class ThemeXmlLoader extends ChartXmlParser {

	public ThemeXmlLoader(ApplicationChartDatabase database, StudiesRepository studies) {
		super(database, studies);
	}

	@Override
	public RootElement createRootElement() {
		RootElement root = new RootElement("theme");
		bindDefaults(root.getChild("defaults"));
		root.setEndElementListener(new EndElementListener() {
			@Override
			public void end() {
				database.recreateChartPlotParameters();
			}
		});
		return root;
	}
}

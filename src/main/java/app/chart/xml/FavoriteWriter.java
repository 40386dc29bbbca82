/*
 * Serialises one FavoriteStudy into an XML string whose "favorite" root wraps an "its" section.
 */
package app.chart.xml;

import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;

public class FavoriteWriter extends XmlWriterBase {
	
	
	public FavoriteWriter(ApplicationChartDatabase chartDb) throws IllegalArgumentException, IllegalStateException, IOException {
		super(chartDb);
	}

	/**
	 * startDocument must come before any tag, and endDocument before getResult. Tags close in the
	 * reverse order in which they were opened.
	 */
	public String toXml(FavoriteStudy entry) throws IllegalArgumentException, IllegalStateException, IOException {
		startDocument();
		serializer.startTag("", "favorite");
		writeChart(entry);
		serializer.endTag("", "favorite");
		endDocument();
		return this.getResult();
	}

	public final void writeChart(FavoriteStudy entry) throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", "its");

		// The default chart indicator is written under the CHART code first, and the study is then
		// written against that same code.
		final String outputCode = "CHART";

		writeIndicator(null, null, outputCode, ApplicationChartDatabase.buildDefaultChartOutputSeriesCodes(), null);

		writeStudy(outputCode, entry.getStudy(), entry);

		serializer.endTag("", "its");
	}
}

package app.chart.xml;

import android.util.Xml;

import app.chart.series2.ChartSeries;
import app.chart.studies.StudyEntry;

import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartField;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes chart XML into a string: the charted series ("ct") and studies ("st") in the form the
 * chart XML readers bind. Every written entry gets the next id; ids keys them for later refs.
 */
public abstract class XmlWriterBase {

	public final XmlSerializer serializer;
	public final ApplicationChartDatabase defaults;
	public final Map<String, Integer> ids = new HashMap<String, Integer>();
	public StringWriter output;
	public int lastId;

	public XmlWriterBase(ApplicationChartDatabase database) throws IllegalArgumentException,
			IllegalStateException, IOException {
		this.defaults = database;
		this.serializer = Xml.newSerializer();
		this.output = new StringWriter();
		serializer.setOutput(output);
	}

	public void startDocument() throws IllegalArgumentException, IllegalStateException, IOException {
		output = new StringWriter();
		serializer.setOutput(output);
		ids.clear();
		lastId = 0;
		serializer.startDocument("UTF-8", null);
	}

	public void endDocument() throws IllegalArgumentException, IllegalStateException, IOException {
		serializer.endDocument();
	}

	public String getResult() {
		return output.toString();
	}

	public int nextId() {
		return ++lastId;
	}

	/**
	 * Writes a charted series as "ct", keyed in ids by its code; outputs lists the series it gives
	 * to studies, plot (when given) writes its style.
	 */
	public void writeIndicator(String name, NDChartField field, String code, String[] outputs, ChartSeries plot)
			throws IllegalArgumentException, IllegalStateException, IOException {
		int id = nextId();
		ids.put(code, id);
		serializer.startTag("", "ct");
		serializer.attribute("", "id", Integer.toString(id));
		serializer.attribute("", "cd", code);
		serializer.attribute("", "ovl", Boolean.toString(false));
		if (field != null) {
			serializer.attribute("", "fld", field.getName());
		}
		if (name != null) {
			serializer.attribute("", "nam", name);
		}
		for (String output : outputs) {
			serializer.startTag("", "out");
			serializer.attribute("", "cd", output);
			serializer.endTag("", "out");
		}
		if (plot != null) {
			serializer.startTag("", "stl");
			plot.writeXml(serializer, defaults);
			serializer.endTag("", "stl");
		}
		serializer.endTag("", "ct");
	}

	/**
	 * Writes a study as "st", keyed in ids by its Java string, with its inputs ("in": the written
	 * entry each reads, parent's when not another study), parameters ("ps") and the entry's styles.
	 */
	public void writeStudy(String parent, Study<?> study, StudyEntry entry) throws IllegalArgumentException,
			IllegalStateException, IOException {
		int id = nextId();
		ids.put(study.getJavaString(), id);
		serializer.startTag("", "st");
		serializer.attribute("", "id", Integer.toString(id));
		serializer.attribute("", "cd", study.getStudyCode());
		for (Map.Entry<String, Series> input : study.getSettings().getInputs().entrySet()) {
			Series source = input.getValue();
			if (source == null) {
				continue;
			}
			// an input on a written study refers to it, any other to the parent series
			Integer sourceId = source.getStudy() == null ? null : ids.get(source.getStudy().getJavaString());
			serializer.startTag("", "in");
			serializer.attribute("", "nam", input.getKey());
			serializer.attribute("", "src", Integer.toString(sourceId != null ? sourceId : ids.get(parent)));
			serializer.attribute("", "tp", source.getName());
			serializer.endTag("", "in");
		}
		serializer.startTag("", "ps");
		for (Map.Entry<String, Object> p : study.getSettings().getParameters().entrySet()) {
			Object value = p.getValue();
			String kind;
			String text;
			if (value instanceof Integer) {
				kind = "int";
				text = value.toString();
			} else if (value instanceof Number) {
				kind = "float";
				text = Double.toString(((Number) value).doubleValue());
			} else if (value instanceof Boolean) {
				kind = "bool";
				text = value.toString();
			} else if (value instanceof StudyAlgorithm) {
				kind = "algo";
				text = ((StudyAlgorithm) value).getCode();
			} else if (value != null) {
				kind = "algo";
				text = value.toString();
			} else {
				continue;
			}
			serializer.startTag("", kind);
			serializer.attribute("", "cd", p.getKey());
			serializer.attribute("", "val", text);
			serializer.endTag("", kind);
		}
		serializer.endTag("", "ps");
		// the study's levels (an RSI's 30 and 70), read back as its auxiliary levels
		if (entry.getValues() != null) {
			serializer.startTag("", "cts");
			for (Map.Entry<String, Double> level : entry.getValues().entrySet()) {
				serializer.startTag("", "ct");
				serializer.attribute("", "ocd", level.getKey());
				serializer.attribute("", "val", Double.toString(level.getValue()));
				serializer.endTag("", "ct");
			}
			serializer.endTag("", "cts");
		}
		entry.writeXml(serializer, defaults);
		serializer.endTag("", "st");
	}
}

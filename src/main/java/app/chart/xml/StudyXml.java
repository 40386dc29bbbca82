package app.chart.xml;

import app.chart.plot.PlotSpec;

import com.veldefen.atas.framework.markets.properties.StudyProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A study of a saved chart ("st"): its entry id, the series it reads ("in"), and, as a study of
 * the database, its parameters, levels and plot specs.
 */
public class StudyXml extends ChartItemHolder {
	public int id;
	public final List<StudyInput> inputs = new ArrayList<StudyInput>();
	public final ChartContext context = new ChartContext();

	public StudyXml(StudyProperty studyProperty, String name) {
		super(studyProperty, name, true);
	}

	public int getId() {
		return id;
	}

	public List<StudyInput> getInputs() {
		return inputs;
	}

	/** A style read for the study ("stl", with its line colours) is what its plots are drawn with: its colours go to the study's context. */
	public ChartContext getContext() {
		for (PlotSpec plot : getSpecEntries()) {
			context.putColorValues(plot.getSeriesName(), plot.getSeries());
		}
		return context;
	}
}

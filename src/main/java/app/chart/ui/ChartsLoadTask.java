/*
 * Background task that collects study names for a list of chart panels and hands them, with the
 * panels, to the subclass on completion. For each panel whose series does not already convert to a
 * ChartOutputSeries, it builds a default output series and merges that panel's study-name map into
 * one result. On failure the subclass gets null names instead of a partial map.
 */
package app.chart.ui;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart2.ChartOutputSeries;
import app.chart2.StudyDataSource;
import app.chart.output.StudyManager;
import app.chart.series.ChartPanel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ChartsLoadTask extends AbstractAsyncTask<Void,Map<Integer,String>> {
	private final List<ChartPanel> charts;

	public ChartsLoadTask(final List<ChartPanel> charts) {
		this.charts = charts;
	}

	@Override
	public final Map<Integer,String> executeInBackground(CheckThread checkThread) throws Exception {
		final Map<Integer,String> studyNames = new HashMap<Integer,String>();

		for(int i=0; i<charts.size(); i++) {
			final ChartPanel chart = charts.get(i);
			final ChartData source = chart.getChartData();

			final StudyDataSource originalSource = chart.getChartSeries().toDataSeries(source);
			// Panels already producing a ChartOutputSeries add nothing to the map.
			final boolean applyDefaultOutput = !(originalSource instanceof ChartOutputSeries);

			if (applyDefaultOutput) {
				StudyManager serv = chart.getStudyManager();
				final ChartOutputSeries defaultOutput =
					ApplicationChartDatabase.buildDefaultChartOutputSeries(source);
				// putAll lets a later panel's entry overwrite an earlier one with the same integer
				// key.
				studyNames.putAll(serv.getStudyNames(checkThread, originalSource, defaultOutput));
			}
		}

		return studyNames;
	}

	@Override
	public final void onPostExecute(Exception ex,
		Map<Integer,String> studyNames) {

		if (ex != null) {
			onChartsLoaded(null, charts);
		} else {
			onChartsLoaded(studyNames, charts);
		}
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while converting the study interests to dummy.";
	}

	public abstract void onChartsLoaded(final Map<Integer,String> studyNames,
		final List<ChartPanel> charts);
}

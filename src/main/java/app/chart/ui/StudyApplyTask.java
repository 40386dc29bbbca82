/*
 * Background task that either loads a new study or recreates an existing one through the
 * StudyManager, then, when market metadata and a Heikin Ashi source are both given, rebuilds the
 * study over a composite source. The success flag comes from the load or recreate step only.
 * onStudyApplied runs only when no exception occurred, so a failure produces no callback at all.
 */
package app.chart.ui;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart2.CompositeStudy;
import app.chart2.ChartOutputSeries;
import app.chart2.StudyDataSource;
import app.chart.series2.ChartSeries;
import app.chart.xml.ChartContext;
import app.chart.output.StudyManager;

import java.util.HashMap;

public abstract class StudyApplyTask extends AbstractAsyncTask<Void,Boolean> {
	private final Study<?> chart;
	private final HashMap<String,Double> values;
	private final MarketMeta studyData;
	private final ChartContext studyTypes;
	private final Integer studyId;
	private final Integer outputId;
	private final ChartSeries heikinAshiSource;

	private Study<?> resultChart;
	private final StudyManager studyService;

	public StudyApplyTask(final StudyManager studyService,
		final Study<?> chart,
		final HashMap<String,Double> values,
		final ChartContext studyTypes,
		final Integer studyId,
		final ChartSeries heikinAshiSource,
		final MarketMeta studyData,
		final Integer outputId) {

		this.studyService = studyService;
		this.chart = chart;
		this.studyTypes = studyTypes;
		this.values = values;
		this.studyId = studyId;
		this.outputId = outputId;
		this.studyData = studyData;
		this.heikinAshiSource = heikinAshiSource;
	}

	@Override
	public final Boolean executeInBackground(final CheckThread checkThread) throws Exception {
		Boolean success;

		// A null studyId means a new study, and success is whether loadStudy returned non-null;
		// otherwise recreateStudy's own Boolean is used.
		if (studyId == null) {
			success = (studyService.loadStudy(checkThread, chart, studyTypes, values, outputId) != null);
		} else {
			success = studyService.recreateStudy(checkThread, studyId, chart, values, studyTypes, outputId);
		}

		// Default result, kept whenever the composite branch below is skipped.
		resultChart = chart;

		if (studyData != null &&
				heikinAshiSource != null) {
			ChartData source = resultChart.getChartData();
			StudyDataSource originalSource = heikinAshiSource.toDataSeries(source);
			boolean applyDefaultOutput = ! (originalSource instanceof ChartOutputSeries);

			// A source already producing a ChartOutputSeries is left as is, and resultChart stays
			// the input study.
			if (applyDefaultOutput) {
				ChartOutputSeries defaultOutput =
					ApplicationChartDatabase.buildDefaultChartOutputSeries(source);
				CompositeStudy compositeStudy =
					new CompositeStudy(this.studyData, originalSource, defaultOutput);

				ChartLoader chartLoader = compositeStudy.loadData(chart, null);
				// The finally closes the loader even if getStudy throws; a MarketDataException
				// from close is swallowed so it does not replace the result or an earlier
				// exception.
				try {
					resultChart = chartLoader.getStudy();
				} finally {
					try {
						chartLoader.close();
					} catch (MarketDataException ex) {
						// ignored
					}
				}
			}
		}

		return success;
	}

	@Override
	public final void onPostExecute(final Exception ex,
		final Boolean success) {

		if (ex == null) {
			onStudyApplied(resultChart, values, studyTypes, success);
		}
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while converting the dummy interest study.";
	}

	public abstract void onStudyApplied(final Study<?> s,
		final HashMap<String,Double> values,
		final ChartContext studyTypes,
		final Boolean success);
}

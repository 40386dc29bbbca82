/*
 * Background task that asks the StudyManager to refresh studies from a source data series to a
 * target one, then passes the outcome to the subclass. The series, plot listener and chart-type
 * callback given at construction are handed back unchanged in onConverted, which runs whether or
 * not an exception occurred, so the subclass must check ex.
 */
package app.chart.ui;

import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart2.StudyDataSource;
import app.chart.series2.ChartSeries;
import app.chart.output.StudyManager;
import app.chart.series.PlotUpdateListener;

public abstract class StudyConvertTask extends AbstractAsyncTask<Void,Void> {
	private final ChartSeries studyData;
	private final StudyDataSource sourceChart;
	private final StudyDataSource targetChart;
	private final PlotUpdateListener chartHandle;
	private final ChartTypeHandler.ChartTypeCallback callback;
	private final StudyManager studyService;

	public StudyConvertTask(final ChartSeries studyData,
		final StudyManager serv,
		final StudyDataSource sourceChart,
		final StudyDataSource targetChart,
		final PlotUpdateListener chartHandle,
		final ChartTypeHandler.ChartTypeCallback callback) {

		this.studyData = studyData;
		this.studyService = serv;
		this.sourceChart = sourceChart;
		this.targetChart = targetChart;
		this.chartHandle = chartHandle;
		this.callback = callback;
	}

	@Override
	public final Void executeInBackground(CheckThread checkThread) throws Exception {
		// Nothing is returned; the work is the side effect of refreshStudies.
		studyService.refreshStudies(checkThread, sourceChart, targetChart);
		return null;
	}

	@Override
	public final void onPostExecute(Exception ex, Void result) {
		onConverted(ex, studyData, chartHandle, callback);
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while converting the study interests.";
	}

	public abstract void onConverted(final Exception ex,
		final ChartSeries studyData,
		final PlotUpdateListener chartHandle,
		final ChartTypeHandler.ChartTypeCallback callback);
}

/*
 * Background task that recalculates one plot with the Heikin Ashi study taken from the chart
 * database, then refreshes the chart config's studies from the old series to the new one. The plot
 * is read before and after calculate so both versions are kept in fields. On the UI side the
 * listener is told of the replacement and the callback receives the converted chart's icon
 * resource, or the exception if any step failed.
 */
package app.chart.ui;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.task.AbstractAsyncTask;

import app.chart2.StudyDataSource;
import app.chart.series2.ChartSeries;
import app.chart.xml.StudyChartIndicator;
import app.chart.series.ChartHost;
import app.chart.series.ChartPlotBuilder;
import app.chart.series.PlotUpdateListener;

public class HeikinAshiTask extends AbstractAsyncTask<Void, ChartSeries> {
	private final ChartPlotBuilder chartService;
	private final ChartHost chartDatabaseHolder;
	private final PlotUpdateListener chartHandle;
	private final ChartTypeHandler.ChartTypeCallback callback;

	private ChartSeries newChart;
	private ChartSeries convertedChart;

	public HeikinAshiTask(final ChartPlotBuilder chartService,
						  final ChartHost chartDatabaseHolder,
						  final PlotUpdateListener chartHandle,
						  final ChartTypeHandler.ChartTypeCallback callback) {

		this.chartService = chartService;
		this.chartDatabaseHolder = chartDatabaseHolder;
		this.chartHandle = chartHandle;
		this.callback = callback;
	}

	@Override
	public final ChartSeries executeInBackground(CheckThread checkThread) throws Exception {
		ChartData originalChartData = chartService.getMarket();
		// Captured before calculate runs, so it holds the plot prior to conversion; the same
		// getters are read again afterwards for the converted version.
		newChart = chartService.getPlot();

		ApplicationChartDatabase applicationChartDatabase =
				chartDatabaseHolder.getApplicationChartDatabase();

		MarketSession session = chartDatabaseHolder.getMarketSession();
		Integer plotId = chartService.index;
		StudyChartIndicator heikinAshiStudy = applicationChartDatabase.getAvailableHeikinAshiChart();

		chartService.calculate(checkThread, plotId, session, chartService.getBarCount(),
			heikinAshiStudy);

		convertedChart = chartService.getPlot();
		ChartData convertedChartData = chartService.getMarket();

		StudyDataSource originalChartSeries = newChart.toDataSeries(originalChartData);
		StudyDataSource convertedChartSeries =
			convertedChart.toDataSeries(convertedChartData);

		chartDatabaseHolder.getChartConfig().refreshStudies(checkThread, originalChartSeries, convertedChartSeries);

		// The result is carried through the newChart and convertedChart fields, not through the
		// return value.
		return null;
	}

	@Override
	public final void onPostExecute(Exception ex, ChartSeries result) {
		if (ex != null) {
			callback.onResult(ex, null);
		} else {
			// onPlotReplaced receives newChart, the series captured before calculate ran.
			chartHandle.onPlotReplaced(chartService, newChart);
			callback.onResult(ex, convertedChart.getIconResource());
		}
	}

	@Override
	public final String getExceptionMessageToLog() {
		return "Exception while converting the chart to Heikin Ashi.";
	}
}

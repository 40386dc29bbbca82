/*
 * Opens or closes a chart panel's series data in the background: opening reloads the panel's
 * series controller, while closing unloads it and hands over the CheckThread. The logged failure
 * message names which of the two directions was running.
 */
package app.chart.task;

import app.chart.series.ChartPanel;
import app.chart.series.ChartSeriesController;

import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.task.AbstractAsyncTask;

public class ChartInterestTask extends AbstractAsyncTask<Void, Void> {

	public final ChartPanel chart;
	public final boolean opening;
	
	public ChartInterestTask(boolean opening, ChartPanel chart) {
		this.opening = opening;
		this.chart = chart;
	}
	
	@Override
	public final String getExceptionMessageToLog() {
		if(opening) {
			return "Exception while opening the chart interest.";
		}
		return "Exception while closing the chart interest.";
	}
	
	@Override
	public final Void executeInBackground(CheckThread checkThread)
			throws Exception {
		
		ChartSeriesController controller = chart.getSeriesController();
		if(opening) {
			controller.reload();
		} else {
			controller.unload(checkThread);
		}
		
		return null;
	}

}

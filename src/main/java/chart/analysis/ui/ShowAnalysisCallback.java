/*
 * Story-request callback that, on error, posts a ShowAnalysisDialogTask to the UI thread, opening
 * the analysis details dialog with the error string as its message. It keeps the context and
 * analysis the dialog needs.
 */
package chart.analysis.ui;

import android.content.Context;

import app.cache.AnalysisCallback;
import app.cache.model.AnalysisData;
import app.chart.ui.ChartResources;

public class ShowAnalysisCallback extends AnalysisCallback {

	public final Context context;
	public final AnalysisData analysis;

	public ShowAnalysisCallback(MainChartAnalysisHelper analysesHelper, Context context, AnalysisData analysis) {
		this.context = context;
		this.analysis = analysis;
	}

	@Override
	public void onError(String errorType) {
		super.onError(errorType);
		ChartResources.uiHandler.post(new ShowAnalysisDialogTask(this, errorType));
	}

}

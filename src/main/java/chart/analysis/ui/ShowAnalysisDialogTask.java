/*
 * Runs on the UI thread to show a dialog titled analyses_title holding an AnalysisDetailsView
 * built from the message, the analysis title and its timestamp, with one neutral close button.
 */
package chart.analysis.ui;

import android.content.DialogInterface;

import com.veldefen.android.chart.R;
import com.veldefen.ui.views.HoloAlertDialog;

public class ShowAnalysisDialogTask implements Runnable {

	public final String message;
	public final ShowAnalysisCallback owner;

	public ShowAnalysisDialogTask(ShowAnalysisCallback owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		HoloAlertDialog dlg = new HoloAlertDialog(owner.context);
		AnalysisDetailsView view = new AnalysisDetailsView(owner.context, message, owner.analysis.getDetails().getTitle(),
				1000L * owner.analysis.getTimestamp());
		dlg.setTitle(owner.context.getString(R.string.analyses_title));
		dlg.setView(view);
		dlg.addButton(DialogInterface.BUTTON_NEUTRAL, owner.context.getString(R.string.close), null);
		dlg.show();
	}
}

/*
 * Settings dialog for an existing study plot group. It builds the picker from the group's current
 * values and, on confirmation, hands the result to subclasses through createSeries at the group's
 * own index. Candlestick pattern properties get a dedicated candlestick view, and every other
 * property gets the general study view. The button row starts as Cancel and OK, Cancel is swapped
 * for Back while custom views are stacked, and an optional listener hears about finished edits.
 */
package app.chart.studies;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.veldefen.android.chart.R;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.properties.StudyProperty;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPattern;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.common.NDChartListener;
import com.veldefen.common.NDChartStudyObject;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import com.veldefen.ui.views.HoloAlertDialog;

import app.chart2.StudyDataSource;
import app.chart2.options.StudyOptions;

import app.chart.xml.StudyRegistry;
import app.chart.xml.ChartContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog for editing the settings of a study. Subclasses add the confirmed study through 
 * createSeries().
 */
abstract public class StudySettingsDialog extends StudyDialog 
{
	public final StudyProperty property;	
	public final Map<String, Object> extras;
	public NDChartListener listener;
	public final StudyPlotGroup info;

	public StudySettingsDialog(final Context context, final String name, final StudyDataSource dataSource,
								  final ApplicationChartDatabase applicationChartDatabase, 
								  final StudyPlotGroup info,
								  final StudyOptions seriesOptions, 
								  final StudyProperty property, 
								  final Map<String, Object> extras,
								  final SeriesSelection selection, final StudyRegistry registry) 
	{
		super(context, name, dataSource, applicationChartDatabase, seriesOptions, false, selection, registry);
		this.property = property;
		this.info = info;
		this.extras = extras;
	}
	
	@Override
	public final void onStudyConfirmed(final ChartLoader loader, 
									final HashMap<String, Double> referenceLines, 
									final ChartContext dialogSettings, 
									final String name, 
									final Integer position) 
	{
		// place the study in its appropriate index
		createSeries(info.getIndex(), loader, referenceLines, dialogSettings, name, position);
	}
	
	public abstract void createSeries(final int index, final ChartLoader loader,
							   final HashMap<String, Double> referenceLines, 
							   final ChartContext dialogSettings, final String name, final Integer position);
	
	@Override
	public boolean allowsHiding() {
		return false;
	}
	
	@Override
	public void setupButtons() {
		addButton(DialogInterface.BUTTON_NEGATIVE, getDialogContext().getString(R.string.cancel),
				  null);
		addButton(DialogInterface.BUTTON_POSITIVE, getDialogContext().getString(R.string.ok), null);
		setButtonOrder(HoloAlertDialog.ButtonOrder.FIRST_NEGATIVE);
		// let the window take focus and show the soft keyboard
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
	}

	@Override
	public void updateButtons() {
		// An empty view stack means the root picker is showing, so the left button cancels. With
		// views pushed it becomes Back, which the dismiss check does not treat as finishing the
		// edit.
		if(viewStack.size() == 0) {
			// if we have no custom views added, switch out for cancel button
			replaceButton(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE,
						  getDialogContext().getString(R.string.cancel), 
						  null);
		} else {
			replaceButton(DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL,
					  	  getDialogContext().getString(R.string.back), 
					  	  null);
		}
		super.updateButtons();
	}
	
	@Override 
	public boolean canDismissOnClickedButton(final DialogInterface dialog, final int which) {
		// Cancel dismisses straight away and never notifies the listener.
		if(DialogInterface.BUTTON_NEGATIVE == which) {
			return true;
		} else {
			// Except for the neutral back button, the listener is told editing finished whether or
			// not the dialog is actually allowed to dismiss. It receives a copy of the study object
			// marked as selected.
			boolean canDismiss = super.canDismissOnClickedButton(dialog, which);
			// The parent's dismiss check runs before the listener is told, so the notification
			// cannot change its result.
			if(listener != null && DialogInterface.BUTTON_NEUTRAL != which) {
				NDChartStudyObject studyObject = new NDChartStudyObject(info.getStudyObject());
				studyObject.setSelected(true);
				// The description comes from info rather than from the study object it was built
				// from.
				studyObject.setDescription(info.getDescription());
				listener.onFinishEditingObject(null, studyObject);
			}
			return canDismiss;
		}
	}

	@Override
	public ViewGroup createPickerView(final boolean useScroll) {
		// Candlestick properties read their settings from the group's live algorithm, which must
		// be a CandleStickPattern for the cast to hold.
		if(property instanceof CandleStickPatternProperty) {
			CandleStickPattern algo = (CandleStickPattern) info.getStudy2().getAlgorithm();
			return createCandlestickView(algo.getSettings().getCandleStickAlgo(), info.getChartContext());
		} else {
			// Other properties start from the group's stored values, its chart context and the
			// extras.
			return createStudyView(property, true, info.getValues(), info.getChartContext(), extras,
								   info.getStudy());
		}
		
	}
	
	public void setListener(final NDChartListener listener) {
		this.listener = listener;
	}
}

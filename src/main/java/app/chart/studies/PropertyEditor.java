/*
 * Builds the editing controls for one study parameter: a title label plus either a spinner of
 * algorithm choices, when the parameter value is an AlgoArrayParameterValue, or a numeric
 * GradusView for any other value. The constructor picks the branch and fills the control, so
 * getSelectedOption works only after the spinner branch, and getValue, limitGradus and applyValue
 * only after the numeric one; hasSpinner and hasGradus tell callers which control exists. Spinner
 * labels map back to their StudyAlgorithm through optionsByLabel.
 */
package app.chart.studies;

import android.content.Context;
import android.widget.TextView;

import app.chart.series.ChartPanel;

import com.veldefen.atas.framework.markets.StudyAlgorithm;
import com.veldefen.atas.framework.markets.properties.StudyParameterProperty;
import com.veldefen.atas.framework.markets.properties.values.StudyParameterValue;
import com.veldefen.atas.framework.markets.properties.values.arrays.AlgoArrayParameterValue;
import com.veldefen.atas.framework.markets.properties.values.numeric.IntegerParameterValue;
import com.veldefen.ui.views.GradusView;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class PropertyEditor
{
	public final StudyParameterProperty<?> source;
	public final Context context;
	public TextView titleView;
	public GradusView gradusView;
	public HoloSpinner spinner;
	/**
	 * Keyed by each option's label in the default locale; two options with the same label leave
	 * only the later one in the map.
	 */
	public HashMap<String, StudyAlgorithm> optionsByLabel;
	
	public PropertyEditor(final Context context, 
						  final StudyParameterProperty<?> source,
						  final Object dialogValue) 
	{
		this.context = context;
		this.source = source;
		optionsByLabel = new HashMap<String, StudyAlgorithm>();

		StudyParameterValue<?> parameter = source.getParameterValue();
		if(parameter instanceof AlgoArrayParameterValue) {
			StudyAlgorithm[] options = ((AlgoArrayParameterValue) parameter).getOptions();
			String defaultOptionLabel = null;
			// The option equal to the current value supplies the default label. If none matches,
			// the fallback loop below takes the last option whose code is SMA. If there is none
			// either, the label stays null and populateSpinner falls back to index 0.
			for(int i = 0; i < options.length; i++) {
				optionsByLabel.put(options[i].getLabel(Locale.getDefault()), options[i]);
				if(source != null && options[i].equals(source.getValue())) {
					defaultOptionLabel = options[i].getLabel(Locale.getDefault());
				}
			}
			if(defaultOptionLabel == null) {
				for(int i = 0; i < options.length; i++) {
					if(options[i].getCode().equals("SMA")) {
						defaultOptionLabel = options[i].getLabel(Locale.getDefault());
					}
				}
			}
			createTitle();
			populateSpinner(optionsByLabel.keySet(), defaultOptionLabel);
		} else {
			createTitle();
			createGradusView();
			// A null dialogValue means no value was carried over, so the study's current value is
			// shown. Otherwise dialogValue must be a Double or an Integer, because anything else
			// fails the cast.
			if(dialogValue == null) {
				// add the study's default value
				applyValue();
			} else {
				if(dialogValue instanceof Double) {
					gradusView.setValue((double) dialogValue);
				} else {
					gradusView.setValue(((Integer) dialogValue).doubleValue());
				}
			}
		}
	}

	public TextView getTitleView() {
		return titleView;
	}

	public StudyAlgorithm getSelectedOption() {
		String selectedOption = (String) spinner.getSelectedItem();
		return optionsByLabel.get(selectedOption);
	}

	public GradusView getGradusView() {
		return gradusView;
	}

	public HoloSpinner getSpinner() {
		return spinner;
	}
	
	/**
	 * Integer parameters truncate the view's double, so 4.7 becomes 4; other parameters return the
	 * double unchanged.
	 */
	public Number getValue() {
		StudyParameterValue<?> parameter = source.getParameterValue();
		double value = gradusView.getValue();
		if (parameter instanceof IntegerParameterValue) {
			return (int)value;
		} else {
			return value;
		}
	}
	
	public final void createGradusView() {
		gradusView = new GradusView(context);
		// Integer parameters cast their default, max and min to int and others to double, so the
		// parameter's bounds must hold values of that kind or the casts fail.
		if (source.getParameterValue() instanceof IntegerParameterValue) {
			gradusView.setDefaultValue((int) source.getParameterValue()
									 .getDefaultValue());
			gradusView.setMaxValue((int) source.getParameterValue()
									 .getMax());
			gradusView.setMinValue((int) source.getParameterValue()
									 .getMin());
		} else {
			gradusView.setDefaultValue((double) source.getParameterValue()
										.getDefaultValue());
			gradusView.setMaxValue((Double) source.getParameterValue()
										.getMax());
			gradusView.setMinValue((Double) source.getParameterValue()
										.getMin());
		}
		gradusView.setPrecision(3);
	}
	
	/**
	 * Caps the view's default at one below limit. With limit 10, a default of 14 becomes 9 and a
	 * default of 5 stays 5. The default is truncated to int first, and a null limit changes
	 * nothing.
	 */
	public void limitGradus(final Integer limit) {
		if (limit != null) {
			double currentValue = gradusView.getDefaultValue();
			int newValue = Math.min((int)currentValue, limit - 1);
			gradusView.setDefaultValue(newValue);
		}		
	}
	
	public final void populateSpinner(final Set<String> optionLabels, final String defaultOptionLabel) {
		// copy the option labels into a list
		List<String> options = new ArrayList<String>(optionLabels);
		// Spinner order follows the set's iteration order, which for the HashMap keys passed by
		// the constructor need not match the options array. An unmatched or null default label
		// leaves index 0 selected.
		int defaultIndex = 0;
		for(int i = 0; i < options.size(); i++) {
			if(options.get(i).equals(defaultOptionLabel)) {
				defaultIndex = i;
			}
		}
		spinner = HoloSpinner.create(context, options, null, spinner, 
								defaultIndex, HoloSpinner.SpinnerAlignment.CENTER);
	}

	public boolean hasSpinner() {
		return spinner != null;
	}
	
	public final void createTitle() {
		titleView = new TextView(context);
		titleView.setMaxEms(10);
		titleView.setText(source.getLabel(Locale.getDefault()));
		titleView.setTextColor(ChartPanel.getTheme().getNormalFontColor());
	}
	
	public boolean hasGradus() {
		return gradusView != null;
	}
	
	public final void applyValue()
	{
		// Shows the parameter's current value, which must be a Number; integer parameters drop any
		// fraction through intValue.
		Number defaultValue = (Number) source.getValue();
		if (source.getParameterValue() instanceof IntegerParameterValue) {
			gradusView.setValue((double) defaultValue.intValue());
		} else {
			gradusView.setValue(defaultValue.doubleValue());
		}
	}
}

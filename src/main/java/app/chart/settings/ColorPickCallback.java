/*
 * Receives the colour chosen in a ColorPickerDialog opened by a ColorPickClickListener. It paints
 * that listener's swatch with the colour, writes it to the drawing field chosen by the listener's
 * kind and label resource, and redraws the panel's host if there is one.
 */
package app.chart.settings;

import app.chart.drawing.FibonacciTool;
import app.chart.drawing.TextAnnotation;

import com.veldefen.android.chart.R;

import app.chart.ui.picker.ColorPickerDialog;

public class ColorPickCallback implements ColorPickerDialog.ColorListener {

	public final ColorPickClickListener clickListener;
	
	public ColorPickCallback(ColorPickClickListener clickListener) {
		this.clickListener=clickListener;
	}
	
	@Override
	public void onColorSelected(ColorPickerDialog dialog, int color) {
		clickListener.swatch.setColor(color);
		if(clickListener.kind==ChartSettingsPanel.getDefaultMode()){
			clickListener.panel.model.setColor(color);
		}else if(clickListener.kind==ChartSettingsPanel.getLineMode()){
			((FibonacciTool)clickListener.panel.model).levelColor=color;
		}else if(clickListener.kind==ChartSettingsPanel.getTextMode()){
			// In text mode, any label other than text_color, such as the background picker, writes
			// the border colour.
			if(clickListener.labelRes==R.string.text_color)
				((TextAnnotation)clickListener.panel.model).setTextColor(color);
			else ((TextAnnotation)clickListener.panel.model).setBorderColor(color);
		}
		ChartSettingsPanel.refreshOwner(clickListener.panel, clickListener.panel.host);
	}

	@Override
	public void onDismiss(ColorPickerDialog dialog) {
		
	}
	
}

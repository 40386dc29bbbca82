/*
 * Opens a ColorPickerDialog when a colour swatch is tapped, carrying the panel, mode and label
 * resource that ColorPickCallback needs to route the chosen colour.
 */
package app.chart.settings;

import android.content.Context;
import android.view.View;

import app.chart.drawing.FibonacciTool;

import com.veldefen.ui.views.RoundedRectView;

import app.chart.ui.picker.ColorPickerDialog;

public class ColorPickClickListener implements View.OnClickListener {

	public final int kind;
	public final Context context;
	public final RoundedRectView swatch;
	public final ChartSettingsPanel panel;
	public final int labelRes;
	
	public ColorPickClickListener(ChartSettingsPanel panel,int kind,Context context,RoundedRectView swatch,int labelRes) {
		this.panel=panel;
		this.kind=kind;
		this.context=context;
		this.swatch=swatch;
		this.labelRes=labelRes;
	}
	
	@Override
	public void onClick(View v) {
		int color;
		// The dialog starts from the Fibonacci level colour in line mode and from the drawing's
		// general colour in any other mode, text mode included.
		if(kind==ChartSettingsPanel.getLineMode())
			color=((FibonacciTool)panel.model).levelColor;
		else 
			color=panel.model.getColor();
		new ColorPickerDialog(context, color,new ColorPickCallback(this)).show();
	}
	
}

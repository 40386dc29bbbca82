/*
 * Turns an ImageView into a button that opens a popup menu of chart types and reports the picked
 * type to the subclass. Each tap rebuilds the menu through ChartUtils using the subclass's chart
 * class, and the clicked item's tag under MenuItem2.tagKey carries the chosen type back to
 * onChartTypeSelected.
 */
package app.chart.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.menu.popup.GroupedPopupMenu;
import app.menu.popup.MenuItem2;
import app.chart.util.ChartUtils;
import app.ui.widget.ViewHelper;
import app.chart.series.ChartPanel;

import com.veldefen.common.NDChartType;

public abstract class ChartTypeButton {
	private NDChartType[] chartTypes;

	private final ImageView imageView;
	private final Context context;

	private View.OnClickListener clickListener;
	private GroupedPopupMenu popup;
	/**
	 * Passed to showMenu when the popup opens; setSelected only affects the next opening, not a
	 * menu already shown.
	 */
	private boolean selected;

	public ChartTypeButton(final Context context,
		final ImageView imageView,
		final NDChartType[] chartTypes,
		final boolean selected) {

		this.context = context;
		this.imageView = imageView;
		this.chartTypes = chartTypes;
		this.selected = selected;

		clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showMenu();
			}
		};

		imageView.setOnClickListener(clickListener);
	}

	public abstract void onChartTypeSelected(final NDChartType type);
	public abstract Class<?> getChartClass();

	private void showMenu() {
		Class<?> chartClass = getChartClass();

		View.OnClickListener chartClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NDChartType chartType =
					(NDChartType) view.getTag(MenuItem2.tagKey);

				onChartTypeSelected(chartType);
			}
		};

		// A new popup is built on every tap and replaces this reference, so dismissMenu only
		// reaches the most recent one.
		popup = ChartUtils.createChartTypeMenu(context, chartTypes, chartClickListener,
			chartClass, imageView);

		popup.showMenu(selected);
	}

	/**
	 * Applies the given color together with the ChartPanel singleton's action-bar icon color and
	 * selected-state color.
	 */
	public void setIconColor(final int color) {
		ViewHelper.setImageWithBackground(imageView,
			color,
			ChartPanel.getInstance().getActionBarIconColor(),
			ChartPanel.getInstance().getColorSelectedState());
	}

	public void setSelected(final boolean selected) {
		this.selected = selected;
	}

	public void dismissMenu() {
		if (popup != null) {
			popup.dismiss();
		}
	}
}

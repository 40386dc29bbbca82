/*
 * Declares the callbacks a chart toolbar receives: whether it handles a given drawing, show, hide
 * and enable state, selection of charts, studies and plots, chart changes and removals, and access
 * to its overlay study views.
 */
package app.chart.ui;

import com.veldefen.ui.chart.ToolbarChartInner;

import app.chart.series.ChartPlotBuilder;
import app.chart.studies.StudyPlotGroup;
import app.chart.drawing.Drawing;

import java.util.Set;

public interface ChartToolbarListener {
	boolean canHandleChart(Drawing source);

	void refresh();
	void setToolbarEnabled(boolean enabled);

	void onHide();
	void onShow();

	void onChartSelected(Drawing source);
	void onStudySelected(StudyPlotGroup study);
	void onPlotSelected(ChartPlotBuilder plot);

	void onChartChanged(Drawing source, Drawing target, int changeType);
	void onChartRemoved(Drawing presentation);

	Set<OverlayComponent> getStudyViews();

	void setListener(ToolbarChartInner.ToolbarCallback callback);
}

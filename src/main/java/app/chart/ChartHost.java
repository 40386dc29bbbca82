/*
 * Contract for a chart surface: its model, drawing lock, redraw requests and a data-rebuilt
 * notice.
 */
package app.chart;

import app.chart.ui.ChartToolbarListener;

public interface ChartHost {
    ChartToolbarListener getModel();
    Object getLock();
    void redraw();
    void notifyDataRebuilt();
}

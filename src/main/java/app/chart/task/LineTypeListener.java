package app.chart.task;

import app.chart.drawing.Drawing;

/**
 * Listener for a chosen drawing.
 */
public interface LineTypeListener {
    /**
     * Called with the drawing whose line type was picked.
     */
    void onLineTypeSelected(Drawing drawing);
}

/*
 * Base for gesture handlers that move and rescale a chart layout for a label renderer. The layout
 * is taken from the renderer only when it is an AbstractChartRenderer. Subclasses call moveTo and
 * scaleAt to write offsets and scales.
 */
package app.chart.interaction;

import app.chart.render.AbstractChartRenderer;
import app.chart.render.LabelRenderer;
import app.chart.series.ChartPanel;
import app.chart.base.layout.ChartLayout;

public abstract class ChartTarget {

    public LabelRenderer target;
    public ChartLayout view;

    public ChartTarget(LabelRenderer renderer) {
        target = renderer;
        if (renderer instanceof AbstractChartRenderer) {
            view = ((AbstractChartRenderer) renderer).getChart();
        }
    }

    public void moveTo(double originX, double originY) {
        double[] origin = new double[] { originX, originY };
        LabelRenderer renderer = target;
        // For a ChartPanel the pair is first converted to chart coordinates, and a null result
        // leaves the offsets unchanged.
        if (renderer instanceof ChartPanel) {
            origin = ((ChartPanel) renderer).toChartCoords(originX, originY);
        }
        if (origin != null) {
            view.setOffsetX(origin[0]);
            view.setOffsetY(origin[1]);
        }
    }

    public void scaleAt(double high, double low, int index) {
        view.setScaleX(high, index);
        view.setScaleY(low, index);
    }
}

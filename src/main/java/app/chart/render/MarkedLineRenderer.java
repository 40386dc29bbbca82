/*
 * Draws a series as a polyline with a marker at every point. Each marker is picked from the
 * markers array by the value at precision + i in colorIndices, which must be set before drawing.
 * When the definition's thickness is zero only the markers are drawn. The stroke width comes from
 * the definition's enabled and visible flags, and the line color from the chart's first series
 * style. Only the paint's color and stroke width are restored.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.drawing.SlidingRangeStats;
import app.chart.style.SeriesStyle;
import app.chart.style.PointMarker;
import app.chart.ui.ChartResources;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import java.util.List;

public class MarkedLineRenderer extends AbstractChartRenderer {
    public List<Integer> colorIndices;
    public final PointMarker[] markers;

    public MarkedLineRenderer(ChartContext context, ChartLayout chartLayout, PointMarker[] markers) {
        super(context, chartLayout);
        this.markers = markers;
    }

    @Override
    public final void drawPoints(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, SeriesStyle definition,
                            float y, int colorIndex, int from, int to) {
        // Precision offsets the lookup into colorIndices, so one list can hold marker indices for
        // several series back to back.
        int colorPrecision = definition.getPrecision();
        float originalStrokeWidth = paint.getStrokeWidth();
        int originalColor = paint.getColor();
        float thickness = definition.getThickness();
        int color = getLineColor();
        paint.setStrokeWidth(ChartResources.density);

        // Enabled gives four density units, otherwise visible gives two, otherwise the base of
        // one.
        if (definition.isEnabled()) {
            paint.setStrokeWidth(ChartResources.density * 4);
        } else if (definition.isVisible()) {
            paint.setStrokeWidth(ChartResources.density * 2);
        }

        // Thickness is read from the definition here, while AreaRenderer reads it from the chart's
        // first series style.
        if (thickness > 0f) {
            for (int i = from; i < to - 1; i++) {
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawLine(xPoints[i], yPoints[i], xPoints[i + 1], yPoints[i + 1], paint);

                // The marker is drawn after its segment, so it sits on top of the line at the
                // segment's start point.
                int markerIndex = colorIndices.get(i + colorPrecision);
                markers[markerIndex].draw(canvas, paint, xPoints[i], yPoints[i]);
            }
        } else {
            for (int i = from; i < to - 1; i++) {
                int markerIndex = colorIndices.get(i + colorPrecision);
                markers[markerIndex].draw(canvas, paint, xPoints[i], yPoints[i]);
            }
        }
        // The last point has no outgoing segment, so its marker is drawn here. This needs at least
        // one point in range and a list entry at to + precision - 1.
        int markerIndex = colorIndices.get(to + colorPrecision - 1);
        markers[markerIndex].draw(canvas, paint, xPoints[to - 1], yPoints[to - 1]);

        paint.setColor(originalColor);
        paint.setStrokeWidth(originalStrokeWidth);
    }

    @Override
    public void drawLabels(SlidingRangeStats rmqPlus, Canvas canvas, Paint paint, float[] xPoints, float[] yPoints,
                           SeriesStyle definition, float v, int i, int from, int to) {
        // Labels are drawn by running the full point drawing again.
        drawPoints(canvas, paint, xPoints, yPoints, definition, v, i, from, to);
    }

    public void setColorIndices(List<Integer> colorIndices) {
        // Stores the given list itself, so addColorIndex also changes the caller's list.
        this.colorIndices = colorIndices;
    }

    public final int getLineColor() {
        return getChart().getSeriesStyleAt(0).getLegendPoints()[0].getValue();
    }

    public void addColorIndex(int index) {
        this.colorIndices.add(index);
    }

    @Override
    public void drawItem(Canvas canvas, SeriesStyle definition, float x, float y, int colorIndex, Paint paint) {
        canvas.drawLine(x, y, x + 30f, y, paint);
    }

    @Override
    public int getOffset(int drawingWidth) {
        return 30;
    }
}

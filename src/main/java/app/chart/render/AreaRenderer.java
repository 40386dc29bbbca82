/*
 * Draws a series as a line, with an optional filled area under it and optional point markers.
 * drawPoints picks a stroke width from the definition's enabled and visible flags. It fills the
 * area when the chart's first series style has primary points, then chooses one of three line
 * modes from whether a marker exists and from that style's thickness. Colors and thickness come
 * from the chart's first series style, not from the definition argument. yPoints is parallel to
 * xPoints, one value per point. At the end the paint's color and stroke width are restored and its
 * style is set to FILL_AND_STROKE.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.drawing.SlidingRangeStats;
import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.style.PointMarker;
import app.chart.ui.ChartResources;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class AreaRenderer extends AbstractChartRenderer {
    public final PointMarker marker;

    public AreaRenderer(ChartContext chartContext, ChartLayout chartLayout, PointMarker marker) {
        super(chartContext, chartLayout);
        this.marker = marker;
    }

    @Override
    public final void drawPoints(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, SeriesStyle definition,
                            float j, int index, int from, int to) {
        float originalStrokeWidth = paint.getStrokeWidth();
        int originalColor = paint.getColor();
        // The stroke width has three tiers: enabled gives four density units, otherwise visible
        // gives two, otherwise one.
        paint.setStrokeWidth(ChartResources.density);

        if (definition.isEnabled()) {
            paint.setStrokeWidth(ChartResources.density * 4);
        } else if (definition.isVisible()) {
            paint.setStrokeWidth(ChartResources.density * 2);
        }

        int color = getLineColor();

        float thickness = getChart().getSeriesStyleAt(0).getThickness();

        if (getFillColorItem() != null) {
            fillArea(canvas, paint, xPoints, yPoints, from, to);
        }

        // With no marker and zero thickness, only the fill is drawn. With a marker and zero
        // thickness, only the markers are drawn.
        if (marker == null) {
            if (thickness > 0f) drawPlainLine(canvas, paint, xPoints, yPoints, from, to, color);
        } else if (thickness > 0f){
            drawMarkedLine(canvas, paint, xPoints, yPoints, from, to, color);
        } else {
            drawMarkersOnly(canvas, paint, xPoints, yPoints, from, to);
        }

        paint.setColor(originalColor);
        paint.setStrokeWidth(originalStrokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void drawLabels(SlidingRangeStats rq_measureStyleRmqMap, Canvas canvas, Paint paint, float[] xPoints, float[] yPoints,
                           SeriesStyle definition, float v, int i, int from, int to) {
        // Labels are drawn by running the full point drawing again with the same range.
        drawPoints(canvas, paint, xPoints, yPoints, definition, v, i, from, to);
    }

    /**
     * Returns the first primary point of the chart's first series style, or null when that array
     * is null or empty; drawPoints skips the fill on null.
     */
    public final LabeledValue getFillColorItem() {
        LabeledValue[] items = getChart().getSeriesStyleAt(0).getPrimaryPoints();
        if (items != null && items.length > 0) return items[0];
        return null;
    }

    /**
     * The path runs along the points from left to right, then back along the canvas bottom from
     * right to left, and the area between them is filled in the fill color. Needs from < to,
     * because xPoints[from] is read unconditionally.
     */
    public final void fillArea(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, int from, int to) {
        Paint.Style originalStyle = paint.getStyle();
        int originalAlpha = paint.getAlpha();
        int originalColor = paint.getColor();
        int color = getFillColorItem().getValue();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        int y2 = from;
        Path path = new Path();
        path.moveTo(xPoints[from], yPoints[y2]);
        for (int i = from; i < to; i++) {
            path.lineTo(xPoints[i], yPoints[i]);
        }
        // The bottom is the canvas height, so the fill reaches the bottom edge of the canvas
        // whatever the value axis is.
        float bottom = canvas.getHeight();
        for (int i = to - 1; i >= from; i--) {
            path.lineTo(xPoints[i], bottom);
        }
        path.moveTo(xPoints[from], yPoints[y2]); //move the cursor back to the first point
        canvas.drawPath(path, paint);
        path.close();
        paint.setStyle(originalStyle);
        paint.setAlpha(originalAlpha);
        paint.setColor(originalColor);
    }

    /**
     * Each segment is drawn before the marker at its start point. The last point has no outgoing
     * segment, so its marker is drawn after the loop. This needs at least one point in range.
     */
    public void drawMarkedLine(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, int from, int to, int color) {
        for (int i = from; i < to - 1; i++) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(xPoints[i], yPoints[i], xPoints[i + 1], yPoints[i + 1], paint);

            marker.draw(canvas, paint, xPoints[i], yPoints[i]);
        }
        marker.draw(canvas, paint, xPoints[to - 1], yPoints[to -1]);
    }

    /**
     * The line color is the first legend point of the chart's first series style.
     */
    public final int getLineColor() {
        return getChart().getSeriesStyleAt(0).getLegendPoints()[0].getValue();
    }

    /**
     * Draws the same marker at every point, with no lines between them; the last point is again
     * handled after the loop.
     */
    public void drawMarkersOnly(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, int from, int to) {
        for (int i = from; i < to - 1; i++) {
            marker.draw(canvas, paint, xPoints[i], yPoints[i]);
        }
        marker.draw(canvas, paint, xPoints[to - 1], yPoints[to -1]);
    }

    /**
     * Joins each pair of neighbouring points. With fewer than two points in range nothing is
     * drawn. NanSkipLineRenderer overrides this to step over NaN values.
     */
    public void drawPlainLine(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, int from, int to, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = from; i < to - 1; i++) {
            canvas.drawLine(xPoints[i], yPoints[i], xPoints[i + 1], yPoints[i + 1], paint);
        }
    }

    @Override
    public void drawItem(Canvas canvas, SeriesStyle definition, float x, float y, int colorIndex, Paint paint) {
        // The legend swatch is a 30-pixel horizontal line, which matches getOffset.
        canvas.drawLine(x, y, x+30f, y, paint);
    }

    @Override
    public int getOffset(int drawingWidth) {
        return 30;
    }
}

/*
 * Draws the plain line while treating NaN y values as gaps: each defined point is joined straight
 * to the next defined point, bridging missing values. The fill, markers and stroke setup are
 * inherited unchanged from AreaRenderer.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.style.PointMarker;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

public class NanSkipLineRenderer extends AreaRenderer {

    public NanSkipLineRenderer(ChartContext chartContext, ChartLayout chartLayout, PointMarker marker) {
        super(chartContext, chartLayout, marker);
    }

    @Override
    public void drawPlainLine(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, int from, int to, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        int i = from;

        // Finds the first point with a defined y; if there is none, i reaches to and nothing is
        // drawn.
        for (; i<to; i++) {
            //coordinates of the first point that is not NaN
            if (!Float.isNaN(yPoints[i])) {
                break;
            }
        }
        if (i<to) {
            float lx = xPoints[i];
            float ly = yPoints[i];
            for (i++; i < to; i++) {
                float uy = yPoints[i];
                // NaN points are skipped without moving the anchor, so y values 5, NaN, 7 give one
                // line from the first point to the third.
                if (!Float.isNaN(uy)) {
                    float ux = xPoints[i];
                    canvas.drawLine(lx, ly, ux, uy, paint);
                    lx = ux;
                    ly = uy;
                }
            }
        }
    }
}

/*
 * Draws each point as a vertical segment through a subclass hook, with a dash width that several
 * layouts share. drawPoints works out a dash length from the parent layout's x scale and makes it
 * longer for visible series. It then stores that length in the parent layout and in this one, and
 * passes each point's four packed y values to drawSegment. The paint's style and color are put
 * back after the loop, so drawSegment may change them.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.chart.style.SeriesStyle;
import app.chart.ui.ChartResources;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.render.AbstractChartRenderer;

public abstract class AbstractDashRenderer extends AbstractChartRenderer {

    public AbstractDashRenderer(ChartContext context, ChartLayout chartLayout, RendererOptions options) {
        super(context, chartLayout);
        this.options = options;
    }

    /**
     * drawPoints is final, so subclasses change only drawSegment. yPoints holds four floats per
     * point, starting at i*4: the two y ends, then two extra values passed on as the condition
     * arguments.
     */
    @Override
    public final void drawPoints(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, SeriesStyle definition,
                           float w, int colorIndex, int from, int to) {
        int styleSet = options.getCount();
        Paint.Style originalStyle = paint.getStyle();
        int originalColor = paint.getColor();
        float delta = 0;
        paint.setStyle(Paint.Style.FILL);

        delta = computeDashLength(xPoints, to, colorIndex);
        float max = delta;
        // A visible series gets 1.8 times the dash length, so a base length of 2.5 becomes 4.5.
        if (definition.isVisible()) max = (float) (max * 1.8);

        // hand the width to the parent renderer and rebuild its dash effect when this width changed
        if (parent != null) {
            ChartLayout parentChart = parent.chart;
            parentChart.dashWidth = max;
            if (chart.dashWidth != max) {
                parentChart.dashEffect = new DashPathEffect(new float[]{
                        max*2, max*2}, 0);
            }
        }
        chart.dashWidth = max;

        for (int i = from; i < to; i++) {
            int index = i * 4; //current

            float x1 = xPoints[i];
            float y1 = yPoints[index];
            float x2 = xPoints[i];
            float y2 = yPoints[index + 1];

            drawSegment(canvas, x1, y1, x2, y2, max, styleSet, colorIndex, paint, yPoints[index+2], yPoints[index+3]);
        }
        paint.setStyle(originalStyle);
        paint.setColor(originalColor);
    }

    public abstract void drawSegment(Canvas canvas, float x1, float y1, float x2, float y2, float max, int style, int colorIndex, Paint paint, float condition, float condition2);

    /**
     * The result is half the x scale minus half the spacing when the scale is under five density
     * units, and otherwise a fixed 2.5 density units, with a floor of half a density unit. With
     * density 2, spacing 2 and scale 8 it gives 4 - 1 = 3; with scale 12 it gives 5.
     */
    public float computeDashLength(float[] xPoints, int t1, int t2) {
        //computes the length of the dashes to be drawn
        double drawingWidth = parent.chart.xAxisScale;
        float dist = 0f;
        double minWidth = ChartResources.density*0.5d;
        if (drawingWidth < ChartResources.density*5) {
            dist = (float)(drawingWidth*0.5d - chart.getSpacing()*0.5d);
        } else {
            dist = (float)(ChartResources.density*5*0.5d);
        }

        return (dist < minWidth) ? (float)minWidth : dist;
    }

    @Override
    public void drawItem(Canvas canvas, SeriesStyle definition, float x, float y, int colorIndex, Paint paint) {
        // The legend swatch is a 12 by 12 square that starts at x and is centred on y, which
        // matches the 12 returned by getOffset.
        canvas.drawRect(x, y - 6f, x + 6f * 2, y + 6f, paint);
    }

    @Override
    public int getOffset(int drawingWidth) {
        return 12;
    }
}

/*
 * Draws one filled bar per point, from the point's y to the topY argument. Each bar is coloured
 * through a shared list of color indices, which must be set with setColorIndices before drawing.
 * For point i, drawPoints reads list entry precision + i and uses it to pick one of the
 * definition's primary points. The bar half-width comes from the spread of the x values, and the
 * paint's color and style are restored afterwards.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.style.LabeledValue;
import app.chart.style.SeriesStyle;
import app.chart.ui.ChartResources;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import java.util.List;

public class BarRenderer extends AbstractChartRenderer {
    public List<Integer> colorIndices;

    public BarRenderer(ChartContext context, ChartLayout chartLayout, float unitWidth) {
        super(context, chartLayout);
    }

    @Override
    public void drawPoints(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, SeriesStyle definition,
                           float topY, int colorIndex, int from, int to) {

        int originalColor = paint.getColor();
        Paint.Style originalStyle = paint.getStyle();
        LabeledValue[] seriesColors = definition.getPrimaryPoints();
        paint.setStyle(Paint.Style.FILL);
        // Bars reach this half-width on both sides of x; a visible series makes it 1.8 times
        // wider.
        float width = computeBarWidth(from, xPoints, to, options.getCount());

        if (definition.isVisible()) {
            width = (float) (width * 1.8);
        }

        int offset = definition.getPrecision();
        for (int i = from; i < to; i++) {
            float x = xPoints[i];
            float y = yPoints[i];
            // The list is offset by the definition's precision, so several series can share one
            // list: with precision 5 and i 2, entry 7 is read.
            int color = seriesColors[colorIndices.get(offset+i)].getValue();
            paint.setColor(color);

            float left = x - width;
            float right = x + width;

            //draw a bar centred on the x point, coloured by its stored color index
            canvas.drawRect(left, y, right, topY, paint);
        }
        paint.setColor(originalColor);
        paint.setStyle(originalStyle);
    }

    public final float getUnitWidth() {
        return ChartResources.density;
    }

    /**
     * Divides the x span from from to pointCount - 1 by twice the point count, then by density
     * times (spacing + 1). It falls back to 10 when the span is zero or the range is empty. For
     * example, x values from 0 to 100 over 6 points, density 2 and spacing 0 give 100/12 = 8.33,
     * then 4.17.
     */
    public final float computeBarWidth(int from, float[] xPoints, int pointCount, int totalContainerWidth) {

        float delta = 0f;
        if (from < pointCount)
            delta = (xPoints[pointCount - 1] - xPoints[from]) / ((pointCount - from) * 2);

        if (delta == 0) delta = 10f;

        return (float)(delta / (getUnitWidth() * (chart.getSpacing() + 1d)));
    }

    public void setColorIndices(List<Integer> colorIndices) {
        // Stores the given list itself, so later addColorIndex calls also change the caller's
        // list.
        this.colorIndices = colorIndices;
    }

    public void addColorIndex(int index) {
        // The list must have been set through setColorIndices before calling this.
        this.colorIndices.add(index);
    }

    @Override
    public void drawItem(Canvas canvas, SeriesStyle definition, float x, float y, int colorIndex, Paint paint) {
        canvas.drawRect(x, y-6f, x + 6f*2, y + 6f, paint);
    }

    @Override
    public int getOffset(int drawingWidth) {
        return 12;
    }
}

/*
 * Draws, for every point whose first value is not NaN, a see-through filled box with an opaque
 * outline and a centred text label near its top. Each point carries three y values, starting at
 * k*3. The box reaches left to the point span positions back, or the nearest one that exists.
 * Vertically it runs from the largest third-slot value to the smallest second-slot value over that
 * window of span + 1 points. Colors come from the chart's first series style, and every paint
 * setting that is changed is restored at the end.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.chart.drawing.SlidingRangeStats;
import app.chart.style.SeriesStyle;
import app.chart.ui.ChartResources;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelledBoxRenderer extends AbstractChartRenderer {
    public int span;
    public String label;

    public LabelledBoxRenderer(ChartContext chartContext, ChartLayout chartLayout, int span, String label) {
        super(chartContext, chartLayout);
        this.span = span;
        this.label = label;
    }

    public int getLineColor() {
        return getChart().getSeriesStyleAt(0).getLegendPoints()[0].getValue();
    }

    public int getFillColor() {
        return getChart().getSeriesStyleAt(0).getPrimaryPoints()[0].getValue();
    }

    @Override
    public void drawPoints(Canvas canvas, Paint paint, float[] xPoints, float[] yPoints, SeriesStyle definition,
                                float v, int i, int from, int to) {
        Paint.Style originalStyle = paint.getStyle();
        int originalAlpha = paint.getAlpha();
        int originalColor = paint.getColor();
        float originalStrokeWidth = paint.getStrokeWidth();
        Paint.Align originalTextAlign = paint.getTextAlign();
        float originalTextSize = paint.getTextSize();
        // The fill color is the first primary point and the outline color is the first legend
        // point, both from the chart's first series style.
        int fillColor = getFillColor();
        int lineColor = getLineColor();
        float delta = computeBarWidth(from, xPoints, to, options.getCount());

        for (int k=from; k<to; k++) {
            float x2, x3, x4, y4 = 0f, y5 = 0f, y6;
            int k2 = k*3;
            int k3 = k2+1;
            int k4 = k2+2;
            x3 = xPoints[k];
            y6 = yPoints[k4];
            x4 = xPoints[k];
            y5 = yPoints[k3];//bottom-right

            //draws the box
            if (!Float.isNaN(yPoints[k2])) {
                x2 = computeLeft(xPoints, k, delta);
                // The right edge is the point's own x plus twice the half-width, so the box runs
                // from span points back to just past the current point.
                x3 = x4+delta*2;

                // Passes the third slot as top and the second slot as bottom, so coordinates[0] is
                // the largest third-slot value and coordinates[1] is the smallest second-slot
                // value.
                float[] coordinates = computeBoxBounds(yPoints, k4, k3, k2);
                y4 = coordinates[0];
                y5 = coordinates[1];

                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                // The alpha is set after setColor because setColor replaces the alpha with the
                // color's own. The fill uses 100 out of 255 and the outline uses full alpha.
                paint.setAlpha(100);
                RectF rect = new RectF(x2, y4, x3, y5);
                canvas.drawRect(rect, paint);

                if (definition.isVisible()) {
                    // Only a visible series gets the wider outline; otherwise the paint keeps the
                    // stroke width it came in with.
                    paint.setStrokeWidth(ChartResources.density*2);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(lineColor);
                paint.setAlpha(255);
                canvas.drawRect(rect, paint);

                //begin text
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(24f);
                float textX = (x2+x3)/2f;
                // The baseline sits one text size below the box's top edge, so the 24-pixel label
                // lies just inside the top of the box.
                float textY = y4+paint.getTextSize();
                canvas.drawText(label, textX, textY, paint);
            }
        }
        paint.setStyle(originalStyle);
        paint.setAlpha(originalAlpha);
        paint.setColor(originalColor);
        paint.setStrokeWidth(originalStrokeWidth);
        paint.setTextAlign(originalTextAlign);
        paint.setTextSize(originalTextSize);
    }

    public final float getUnitWidth() {
        return ChartResources.density;
    }

    /**
     * Same width formula as BarRenderer: the x span divided by twice the point count, then by
     * density times (spacing + 1), with 10 as the fallback.
     */
    public final float computeBarWidth(int j, float[] xPoints, int t1, int t2) {

        float delta = 0f;
        if (j < t1)
            delta = (xPoints[t1 - 1] - xPoints[j]) / ((t1 - j) * 2);

        if (delta == 0) delta = 10f;

        return (float)(delta / (getUnitWidth() * (chart.getSpacing() + 1d)));
    }

    public final float computeLeft(float[] xPoints, int k, float delta) {
        //highest or nearest neighbour left of the distance
        int highestLeftNeighbourIndex = -1;
        // Counts down from span until k - neighbour is not negative. This picks the point span
        // positions back, or fewer near the start; for example span 3 at k 1 gives index 0. For
        // span zero or more, the loop ends by neighbour 0 at the latest.
        for (int neighbour = span; ; neighbour--) {
            if ((k - neighbour) >= 0) {
                highestLeftNeighbourIndex = k-neighbour;
                break;
            }
        }

        //x2=x1-dist
        float x1 = xPoints[highestLeftNeighbourIndex];
        return x1 - delta * 2;
    }

    /**
     * Walks back over span + 1 points in steps of three slots and only takes indices above zero.
     * If either list stays empty, both coordinates stay 0. For example, span 1, top 8 and bottom 7
     * read tops at 8 and 5 and bottoms at 7 and 4.
     */
    public final float[] computeBoxBounds(float[] yPoints, int top, int bottom, int test) {

        List<Float> topMax = new ArrayList<>();
        List<Float> bottomMin = new ArrayList<>();

        for (int past=0; past<=span; past++) {
            int left = top - (past * 3);
            int right = bottom - (past * 3);

            if (left > 0) topMax.add(yPoints[left]);//topMax
            if (right > 0) bottomMin.add(yPoints[right]);//bottomMin
        }

        float[] coordinates = new float[2];
        if (!topMax.isEmpty() && !bottomMin.isEmpty()) {
            coordinates[0] = Collections.max(topMax);//y4
            coordinates[1] = Collections.min(bottomMin);//y5
        }

        return coordinates;
    }

    @Override
    public void drawLabels(SlidingRangeStats rq_measureStyleRmqMap, Canvas canvas, Paint paint, float[] xPoints, float[] yPoints,
                           SeriesStyle definition, float v, int i, int from, int to) {
        drawPoints(canvas, paint, xPoints, yPoints, definition, v, i, from, to);
    }

    @Override
    public void drawItem(Canvas canvas, SeriesStyle definition, float x, float y, int colorIndex, Paint paint) {
        // The legend swatch is a 30-pixel line, which matches getOffset.
        canvas.drawLine(x, y, x + 30, y, paint);
        shouldDrawLabel(definition);
    }

    public boolean shouldDrawLabel(SeriesStyle definition) {
        return true;
    }

    @Override
    public int getOffset(int drawingWidth) {
        return 30;
    }
}

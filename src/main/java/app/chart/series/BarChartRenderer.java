/*
 * Draws each bar as an open/high/low/close bar: a vertical body rectangle plus an opening tick
 * that sticks out to the left and a closing tick that sticks out to the right. The color depends
 * on whether the bar closed higher, lower or at the open. computeDashLength runs first in a pass
 * and sets tickWidth, which drawSegment then reads. The colors come from the first series style's
 * legend points.
 */
package app.chart.series;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.chart.render.AbstractDashRenderer;
import app.chart.base.layout.ChartLayout;
import app.chart.base.data.ChartContext;
import app.chart.render.AbstractChartRenderer;

public class BarChartRenderer extends AbstractDashRenderer {

    /**
     * Starts at 1 and is overwritten by every computeDashLength call to 1.5 times the base step.
     */
    public float tickWidth;

    public BarChartRenderer(ChartContext context, ChartLayout layout, AbstractChartRenderer.RendererOptions options) {
        super(context, layout, options);
        tickWidth = 1;
    }

    @Override
    public float computeDashLength(float[] coords, int offset, int count) {
        // With a base step of 10 the tick width becomes 15 and 5 is returned, so the body spans
        // from left - 5 to left + 5.
        float step = super.computeDashLength(coords, offset, count);
        tickWidth = step * 1.5f;
        return step / 2.0f;
    }

    @Override
    public void drawSegment(Canvas canvas, float left, float top0, float cy, float top1, float dashSize, int start, int end, Paint paint, float openY, float closeY) {
        float right = left + dashSize;
        // The body is centered on left and is twice dashSize wide. The open tick extends further
        // left and the close tick further right, each by tickWidth.
        float lastx = left - dashSize;

        // Screen Y values within 0.01 of each other count as a doji. The close tick is nudged 0.1
        // away so the two ticks don't draw on top of each other.
        if (Math.abs(openY - closeY) < 0.01f) {
            float z = openY < closeY ? openY - 0.1f : openY + 0.1f;
            paint.setColor(getDojiColor());
            canvas.drawLine(lastx - tickWidth, openY, right, openY, paint);
            canvas.drawLine(lastx, z, right + tickWidth, z, paint);

            canvas.drawRect(lastx, top0, right, top1, paint);

        } else if (openY > closeY) {
            paint.setColor(getDownColor());
            canvas.drawLine(lastx - tickWidth, openY, right, openY, paint);
            canvas.drawLine(lastx, closeY, right + tickWidth, closeY, paint);

            canvas.drawRect(lastx, top0, right, top1, paint);

        } else {
            paint.setColor(getUpColor());
            // The close tick is drawn before the open tick here, the reverse of the down branch.
            // Both ticks still use the same coordinates.
            canvas.drawLine(lastx, closeY, right + tickWidth, closeY, paint);
            canvas.drawLine(lastx - tickWidth, openY, right, openY, paint);
            canvas.drawRect(lastx, top0, right, top1, paint);
        }
    }


    /**
     * Legend colors (OhlcPlot sets them) are read by index: 0 is up, 1 is down, 2 is doji and 3 is line. The array needs
     * at least four entries.
     */
    public int getDojiColor() {
        return getChart().getSeriesStyle(0).getLegendPoints()[2].getValue();
    }

    public int getUpColor() {
        return getChart().getSeriesStyle(0).getLegendPoints()[0].getValue();
    }

    public int getLineColor() {
        return getChart().getSeriesStyle(0).getLegendPoints()[3].getValue();
    }

    public int getDownColor() {
        return getChart().getSeriesStyle(0).getLegendPoints()[1].getValue();
    }
}

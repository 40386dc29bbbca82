/*
 * Base for renderers that draw a chart legend and text. drawLegend lays labels out in rows,
 * calling the subclass's getOffset for the space before each label's text and drawItem at each
 * entry's start, and wraps or truncates against the bound chosen through isVertical and
 * exceedsBounds. The remaining helpers draw multi-line or wrapped text, format numbers and fill
 * the background.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.chart.style.SeriesStyle;
import app.chart.base.layout.ChartLayout;
import app.chart.plot.ChartSpec;

public abstract class LabelRenderer {

    public abstract int getOffset(int i);

    public abstract void drawItem(Canvas canvas, SeriesStyle seriesStyle, float x, float y, int offset, Paint paint);

    /**
     * Labels run along a row from x, started at the parameter named top; a label that would pass
     * the bound moves to a new row, except the first. left bounds horizontal layouts and height
     * vertical ones. Returns 32 plus one row height per wrap plus one more row: row height 20 with
     * one wrap gives 72, and with no legend the result is 32 plus the row height. isDummy measures
     * without drawing.
     */
    public int drawLegend(Canvas canvas, ChartSpec chart, String[] labels, int top, int left, int width,
                          int height, int padding, int maxItems, Paint paint, boolean isDummy) {
        float rowsHeight = 32;
        if (chart.hasLegend()) {
            float x = top;
            float y = (width + padding - maxItems + 32);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(chart.getRowHeight());
            int count = labels.length;
            float spreadx = x;
            int numLabels = Math.min(count, chart.getSeriesCount());
            for (int i = 0; i < numLabels; i++) {
                int offset = getOffset(i);
                String lbl = labels[i];
                // Colours come from the styles only when there is exactly one label per series;
                // otherwise every label is grey.
                if (labels.length == chart.getSeriesCount()) {
                    paint.setColor(chart.getStyle(i).getFirstValue());
                } else {
                    paint.setColor(0xFFCCCCCC);
                }
                float[] widths = new float[lbl.length()];
                paint.getTextWidths(lbl, widths);
                float textWidth = 0;
                for (float w : widths) {
                    textWidth += w;
                }
                // Each entry takes its offset plus 10 px of padding plus the text width; the text
                // starts 5 px past the offset.
                float totalWidth = offset + 10+ textWidth;
                float advance = spreadx + totalWidth;
                if (i > 0 && exceedsBounds(advance, chart, left, height)) {
                    y += chart.getRowHeight();
                    rowsHeight += chart.getRowHeight();
                    x = top;
                    advance = x + totalWidth;
                    spreadx = x;
                }
                // A label still too wide after wrapping is cut to the characters that fit the
                // remaining space, less offset and padding, and gets an ellipsis.
                if (exceedsBounds(advance, chart, left, height)) {
                    float remain = (!isVertical(chart) ? left - spreadx : height - spreadx) -
                            offset - 10;
                    int numChs = paint.breakText(lbl, true, remain, widths);
                    lbl = lbl.substring(0, numChs) + "...";
                }
                if (!isDummy) {
                    drawItem(canvas, chart.getStyle(i), spreadx, y, i, paint);
                    drawMultilineText(canvas, lbl, spreadx + offset + 5,
                            y + 5, paint);
                }
                spreadx += totalWidth;
            }
        }
        return Math.round(rowsHeight + chart.getRowHeight());
    }

    public boolean exceedsBounds(float advance, ChartSpec chart, int width, int height) {
        return !isVertical(chart) ? advance > width : advance > height;
    }

    /**
     * Only a ChartLayout can be vertical; other ChartSpecs are measured against the horizontal
     * bound.
     */
    public boolean isVertical(ChartSpec chart) {
        return (chart instanceof ChartLayout) &&
                ((ChartLayout) chart).getOrientation() == ChartLayout.Orientation.VERTICAL;
    }

    public String formatNumber(double aDouble) {
        // Whole values print without a decimal part: 3.0 gives "3", 2.5 gives "2.5".
        return aDouble == Math.round(aDouble) ? String.valueOf(Math.round(aDouble)) : String.valueOf(aDouble);
    }

    /**
     * Wraps the text to boxWidth and draws it with its top-left corner at (x, y).
     */
    public void drawTextLayout(Canvas canvas, CharSequence message,
                               float x, float y, TextPaint textPaint, int boxWidth) {
        StaticLayout layout = new StaticLayout(message, textPaint, boxWidth,
                android.text.Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.translate(-x, -y);//move canvas back to not disrupt other drawing operations
    }

    /**
     * Each line drops by the previous line's measured bounds height plus 5, so spacing follows the
     * text; y is the first line's baseline.
     */
    public void drawMultilineText(Canvas canvas, String message, float x, float y, Paint paint) {
        String[] lines = message.split("\n");
        Rect bound = new Rect();
        int lastHeight = 0;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, lastHeight + y, paint);
            paint.getTextBounds(lines[i], 0, lines[i].length(), bound);
            lastHeight += bound.height() + 5;
        }
    }

    /**
     * Fixed spacing of separation plus 5 per line, regardless of text height.
     */
    public void drawSpacedLines(Canvas canvas, String message,
                                float x, float y, Paint paint, int separation) {
        String[] lines = message.split("\n");
        int lastHeight = 0;
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, lastHeight + y, paint);
            lastHeight += separation + 5;
        }
    }

    /**
     * Fills only when the chart is filled or in dummy mode, where the given colour replaces the
     * chart background; the paint is left in FILL style with that colour.
     */
    public final void fillBackground(ChartSpec chart, Canvas canvas, int x, int y, int width, int height,
                                Paint paint, boolean isDummy, int color) {
        if (chart.isFilled() || isDummy) {
            if (isDummy) {
                paint.setColor(color);
            }
            else paint.setColor(chart.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }
}

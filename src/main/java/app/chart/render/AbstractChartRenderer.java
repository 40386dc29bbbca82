/*
 * Draws one chart frame onto an Android Canvas. draw() works out the y ranges, sizes the plot from
 * the margins and fills the background and margin bands. It then draws, in order, the series
 * lines, the x ticks with the row control glyphs, the row borders, the y labels, the value labels,
 * the legend, the user drawings and the row titles. The ChartLayout `chart` carries state between
 * these steps: draw stores xAxisScale, scaleY, margin and xOffset there, and drawSeriesLines
 * registers value labels that drawAxisLabels and drawValueLabels later read. Series data comes
 * from plotOptions, user drawings come from seriesStore grouped by row id, and subclasses supply
 * drawPoints and may override the hooks.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.text.TextPaint;

import app.chart.drawing.ChartRenderer;
import app.chart.drawing.ItemEditor;
import app.chart.drawing.RowLayout;
import app.chart.drawing.SlidingRangeStats;
import app.chart.drawing.Drawing;
import app.chart.style.SeriesStyle;
import app.chart.format.NumberFormatter;
import app.chart.base.data.ChartContext;
import app.chart.model.ChartPoint;
import app.chart.base.layout.ChartLayout;
import app.chart.style.Marker;
import app.chart.common.ColorParser;
import app.chart.ui.ChartToolbarListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base renderer that draws the series as lines, the user drawings, the axes and the labels of a chart.
 */
public abstract class AbstractChartRenderer extends LabelRenderer implements ChartRenderer {
    /**
     * Enclosing renderer, assigned through setParent.
     */
    public AbstractChartRenderer parent;
    /**
     * Source of the series data (getSeries, getSeriesCount) that is read while computing ranges
     * and drawing.
     */
    public final ChartContext plotOptions;
    /**
     * Layout and axis state that is read on every draw; draw also writes the x scale, margin and
     * offset into it.
     */
    public final ChartLayout chart;
    /**
     * Last level given to setLevel, which also pushes it to every series style.
     */
    public int level;
    public RendererOptions options = RendererOptions.DEFAULT;
    public boolean selected;
    /** Bars of data the renderer's plot keeps (the chart settings' point count). */
    public int pointCount;

    /** Options a renderer is built with: how many series it draws side by side. */
    public static class RendererOptions {
        /**
         * Shared default for a renderer that draws a single series.
         */
        public static final RendererOptions DEFAULT = new RendererOptions(1);
        public final int count;

        public RendererOptions(int count) {
            this.count = count;
        }

        public int getCount() {
            return count;
        }
    }
    /**
     * Holds the user drawings keyed by row id in itemsByLayer. Its enabled, visible and editable
     * flags gate what drawSeries draws.
     */
    public ItemEditor seriesStore = new ItemEditor(this);

    /**
     * NumberFormatter is initialized on each construction, so the formatter is ready before draw
     * formats any tick or value label.
     */
    public AbstractChartRenderer(ChartContext plotOptions, ChartLayout chart) {
        super();
        this.plotOptions = plotOptions;
        this.chart = chart;
        NumberFormatter.initialize();
    }

    /**
     * Draws the four edges of a row rectangle in the border color, only when borders are enabled.
     * Stroke width and style are whatever the paint already carries.
     */
    public void drawBorder(Canvas cs, Paint p, int from, int top, int to, int bottom) {
        if (chart.isBorderVisible()) {
            p.setColor(chart.getBorderColor());
            cs.drawLine(from, bottom, to, bottom, p);
            cs.drawLine(from, top, to, top, p);
            cs.drawLine(to, top, to, bottom, p);
            cs.drawLine(from, top, from, bottom, p);
        }
    }

    /**
     * From draw: position is the row id, rowIndex is the 1-based place of the row, leftMost is the
     * number of rows and rightMost counts series whose row has a positive height. The glyphs are a
     * move-up corner at top left, a resize grip at bottom right, a drag strip along the right edge
     * and a scale handle at the right middle.
     */
    public void drawArrows(Canvas cs, Paint p, int position, int rowIndex, int leftMost,
            int rightMost, int bottom, int top, int left, int right) {
        p.setStrokeWidth(1);
        p.setColor(chart.textColor);
        int innerRight = right - 1;
        int innerLeft = left + 1;
        // Glyph size scales with screen density; at density 3 it is 6 px.
        float arrowSize = 2 * chart.density;
        // With a single row there is nothing to move, so the move-up corner is drawn only when
        // there are at least two rows.
        if (leftMost > 1) {
            if (chart.getRowLayout().moveUpPressed && position == chart.getRowLayout().moveUpRow) {
                p.setColor(chart.highlightColor);
                p.setStyle(Style.FILL_AND_STROKE);
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.moveTo(innerLeft + 1, top);
                path.lineTo(innerLeft + arrowSize, top);
                path.lineTo(innerLeft + 1, top + arrowSize);
                path.lineTo(innerLeft + 1, top);
                path.close();
                cs.drawPath(path, p);
            }
            // The outline is always drawn. If the filled triangle was drawn first, the paint is
            // still in highlight color, so the outline matches the fill.
            cs.drawLine(innerLeft + 1, top, innerLeft + arrowSize, top, p);
            cs.drawLine(innerLeft + 1, top, innerLeft + 1, top + arrowSize, p);
            cs.drawLine(innerLeft + 1, top + arrowSize, innerLeft + arrowSize, top, p);
        }
        RowLayout rowLayout = chart.getRowLayout();

        // The hatch spacing is truncated to an int. At density 3, arrowSize is 6 and arr is 0, so
        // the three hatch lines shrink to a point; arr reaches 1 only when arrowSize is at least
        // 10, which is density 5.
        int arr = (int) (arrowSize / 10);
        // When called from draw, leftMost is the row count and rowIndex is 1-based, so the last
        // row never gets a resize grip.
        if (rightMost > 1 && rowIndex != leftMost) {
            if (rowLayout.resizePressed && rowLayout.isResizeRow(position)) {
                p.setColor(chart.highlightColor);
                p.setStyle(Style.FILL_AND_STROKE);
                Path resizePath = new Path();
                resizePath.setFillType(Path.FillType.EVEN_ODD);
                resizePath.moveTo(innerRight - 1 - 1, bottom);
                resizePath.lineTo(innerRight - arrowSize, bottom);
                resizePath.lineTo(innerRight - 1 - 1, bottom - arrowSize);
                resizePath.close();
                cs.drawPath(resizePath, p);
            }
            cs.drawLine(innerRight - arrowSize, bottom, innerRight - 1, bottom, p);
            cs.drawLine(innerRight - 1, bottom - arrowSize, innerRight - 1, bottom, p);
            // Three diagonal hatch lines, arr pixels apart, across the bottom-right corner.
            for (int i = 1; i < 4; i++) {
                cs.drawLine(innerRight - i * arr - 1, bottom, innerRight - 1, bottom - i * arr, p);
            }
        }
        // The drag strip is a filled rectangle arrowSize wide along the right edge of the row. It
        // has no outline, so it shows only while dragging.
        if (rowLayout.dragPressed && rowLayout.isDragRow(position)) {
            p.setColor(chart.highlightColor);
            p.setStyle(Style.FILL_AND_STROKE);
            Path dragPath = new Path();
            dragPath.setFillType(Path.FillType.EVEN_ODD);
            dragPath.moveTo(innerRight - 1, top + 1);
            dragPath.lineTo(innerRight - arrowSize, top + 1);
            dragPath.lineTo(innerRight - arrowSize, bottom - 1);
            dragPath.lineTo(innerRight - 1, bottom - 1);
            dragPath.close();
            cs.drawPath(dragPath, p);
        }
        // The scale handle appears only on rows with a manual scale. At density 4, arrowSize is 8
        // and the offsets are 1, 2 and 4 px around the row middle.
        if (!chart.isAutoScale(position) && chart.isScaleHandleVisible()) {
            // scale handle: two triangles around a stack of lines
            float lineSpacing = arrowSize / 8;
            // The two triangles start at baseOffset from the middle and point outward to
            // tipOffset; the three short lines between them sit at -lineSpacing, 0 and
            // +lineSpacing.
            float baseOffset = arrowSize / 4;
            float tipOffset = arrowSize / 2;
            // The fill stops two pixels inside innerRight so the outline drawn afterwards stays
            // visible around it.
            int fillRight = innerRight - 1 - 1;
            // The middle is computed in integer math, so for an odd row height it rounds toward
            // the top.
            int middle = top + (bottom - top) / 2;
            if (rowLayout.scalePressed && position == rowLayout.scaleRow) {
                p.setColor(chart.highlightColor);
                p.setStyle(Style.FILL_AND_STROKE);
                Path upperPath = new Path();
                upperPath.setFillType(Path.FillType.EVEN_ODD);
                upperPath.moveTo(fillRight, middle - baseOffset);
                upperPath.lineTo(innerRight - arrowSize, middle - baseOffset);
                upperPath.lineTo(innerRight - tipOffset, middle - tipOffset);
                upperPath.lineTo(fillRight, middle - baseOffset);
                upperPath.close();
                cs.drawPath(upperPath, p);

                Path lowerPath = new Path();
                lowerPath.setFillType(Path.FillType.EVEN_ODD);
                lowerPath.moveTo(fillRight, middle + baseOffset);
                lowerPath.lineTo(innerRight - arrowSize, middle + baseOffset);
                lowerPath.lineTo(innerRight - tipOffset, middle + tipOffset);
                lowerPath.lineTo(fillRight, middle + baseOffset);
                lowerPath.close();
                cs.drawPath(lowerPath, p);

            }
            // Outline of the handle: the upper triangle, the three inner lines and the lower
            // triangle, in the color the paint currently holds.
            cs.drawLine(innerRight - arrowSize, middle - baseOffset, innerRight, middle - baseOffset, p);
            cs.drawLine(innerRight - 1, middle - baseOffset, innerRight - 1 - tipOffset, middle - tipOffset, p);
            cs.drawLine(innerRight - 1 - arrowSize, middle - baseOffset, innerRight - 1 - tipOffset, middle - tipOffset, p);
            cs.drawLine(innerRight - arrowSize, middle - lineSpacing, innerRight - 1, middle - lineSpacing, p);
            cs.drawLine(innerRight - arrowSize, middle, innerRight - 1, middle, p);
            cs.drawLine(innerRight - arrowSize, middle + lineSpacing, innerRight - 1, middle + lineSpacing, p);
            cs.drawLine(innerRight - arrowSize, middle + baseOffset, innerRight - 1, middle + baseOffset, p);
            cs.drawLine(innerRight - 1 - arrowSize, middle + baseOffset, innerRight - 1 - tipOffset, middle + tipOffset, p);
            cs.drawLine(innerRight - 1, middle + baseOffset, innerRight - 1 - tipOffset, middle + tipOffset, p);
        }
        // The stroke is reset to hairline for later callers, but the paint's style and color are
        // left as the glyphs set them.
        p.setStrokeWidth(0);
    }

    /**
     * Draws the user drawings row by row, each clipped to its row, then draws the callouts of the
     * selected anchors after all rows, outside any row clip. A defaultLayer of -1 means every row.
     * excludeTimeScale is handed to hasDifferentTimeScale to decide whether anchors are shown.
     */
    public void drawSeries(Canvas canvas, final Paint paint, TextPaint textPaint, int defaultLayer, int left,
            int right, int hTop, int bottom, float xOffset, int excludeTimeScale) {

        // A disabled store draws nothing, not even callouts.
        if (!seriesStore.getEnabled()) {
            return;
        }

        canvas.getClipBounds();

        HashMap<Integer, List<ChartPoint>> callouts = new HashMap<>();
        // for every row
        int numberUniqueLines = 0;
        // numberUniqueLines keeps counting across rows, so each visible drawing gets a running
        // 1-based number that is passed on to drawSegment.
        for (int layer : chart.getRowLayout().getRowIds()) {
            List<ChartPoint> callout = new ArrayList<>();
            ArrayList<Drawing> seriesToDraw = seriesStore.itemsByLayer.get(layer);
            // Rows with no drawings, and all rows other than defaultLayer when one is given, are
            // skipped.
            if (seriesToDraw == null ||
                    ((defaultLayer != -1) && (defaultLayer != layer))) {
                continue;
            }
            // Iterate over a copy of the list
            ArrayList<Drawing> cloned = (ArrayList<Drawing>) seriesToDraw.clone();
            // Drawing coordinates are mapped through the primary y axis of their row.
            int rootRow = chart.getPrimaryYAxis(layer);
            Rect layerRect = chart.getRowLayout().getRow(layer);
            // The save and clip are paired with the restore at the end of the row, so the clip
            // never leaks into the next row.
            canvas.save();
            canvas.clipRect(layerRect);
            // Draw all user drawn series for this row
            PathEffect initialPathEffect = paint.getPathEffect();

            // The loop runs over a shallow copy, so changes made to the store's list during the
            // loop do not disturb the iteration.
            for (Drawing drawing : cloned) {
                if (!drawing.isVisible()) {
                    continue;
                }
                numberUniqueLines++;
                paint.setColor(drawing.getColor());
                float[] xyStart = chart.toScreenPoint(new double[] { drawing.startPoint.x, drawing.startPoint.y },
                        rootRow, layer);
                float[] xyEnd = chart.toScreenPoint(new double[] { drawing.endPoint.x, drawing.endPoint.y }, rootRow, layer);

                // Anchor circles are shown only on a selected drawing, and only while the store is
                // visible.
                if (drawing.isSelected() && seriesStore.getVisible()) {
                    // Draw circles for the anchors of the selected drawing
                    boolean excludeStep = drawing.hasDifferentTimeScale(excludeTimeScale);
                    // Anchors are left out when the drawing's time scale differs from
                    // excludeTimeScale; draw passes -1 for this.
                    if (!excludeStep) {
                        for (ChartPoint p : drawing.getPoints()) {
                            if (p.visible) {
                                float[] xy = chart.toScreenPoint(new double[] { p.x, p.y }, rootRow, layer);
                                // The anchor radius is truncated to whole pixels, and the circle
                                // is shifted by the same xOffset as the lines.
                                canvas.drawCircle(xy[0] + xOffset, xy[1], (int) chart.getAnchorRadius(), paint);
                                if (p.hasCallout()) {
                                    callout.add(p);
                                }
                            }

                        }
                    }
                }
                // The row's own top and bottom are passed on, so a vertical segment spans only its
                // row.
                drawSegment(canvas, paint, textPaint,  drawing, numberUniqueLines, xyStart, xyEnd, layer, rootRow, left, right, layerRect.top, layerRect.bottom, xOffset);
            }
            // The path effect is restored after each row, so any effect set while drawing this
            // row's items does not carry into later drawing.
            paint.setPathEffect(initialPathEffect);

            if (callout.size() > 0) {
                callouts.put(layer, callout);
            }
            canvas.restore();
        }

        // Callouts are drawn only when the store is editable; the default drawCallout draws
        // nothing.
        if (seriesStore.getEditable()) {
            for (int layer : callouts.keySet()) {
                for (ChartPoint point : callouts.get(layer)) {
                    drawCallout(canvas, paint, textPaint, layer, left, right, hTop, bottom, xOffset, point);

                }
            }
        }
    }

    /**
     * Extends the drawing's line across the full width by taking y at the left and right edges
     * from interpolateY. When both points share an x value the slope is undefined, so a vertical
     * line is drawn instead at that x, from bottom to hTop.
     */
    public void drawSegment(Canvas canvas, Paint paint, TextPaint textPaint, Drawing drawing, int numberUniqueLines, float[] xyStart, float[] xyEnd, int layer, int rootRow, int left, int right, int hTop, int bottom, float xOffset) {
        float xStart, xEnd;
        double yStart;
        double yEnd;
        yEnd = chart.interpolateY(xyStart, xyEnd, right);
        yStart = chart.interpolateY(xyStart, xyEnd, left);
        xStart = left;
        xEnd = right;
        if (drawing.startPoint.x == drawing.endPoint.x) {
            yEnd = hTop;
            yStart = bottom;
            xEnd = xyStart[0];
            xStart = xyStart[0];
        }

        // A selected drawing is stroked at 4 px; the hairline stroke is restored after the line.
        if (drawing.isSelected() && seriesStore.getVisible()) {
            paint.setStrokeWidth(4);
        }
        canvas.drawLine(xStart + xOffset, (float) yStart, xEnd + xOffset, (float) yEnd, paint);
        paint.setStrokeWidth(0);
    }

    /**
     * rowLayout is the row id whose title is looked up. The title is inset 5 px and wrapped to the
     * row width; a null title draws nothing.
     */
    public void drawTitle(Canvas canvas, TextPaint textPaint, int rowLayout, int hTop,
            int bottom, int right, int left) {
        textPaint.setColor(chart.getRowTitleColor());
        textPaint.setTextSize(chart.getRowTitleTextSize());
        textPaint.setTextAlign(Align.LEFT);
        CharSequence text = chart.getRowTitle(rowLayout);
        if (text != null) {
            int width = right - left;
            drawTextLayout(canvas, text, left + 5, hTop, textPaint, width);
        }
    }

    /**
     * Sets the five stroke attributes in one call; drawLabels uses it to put back the paint state
     * it captured.
     */
    public final void applyPaintStyle(Cap cap, Join join, float strokeMiter, Style style, PathEffect pathEffect,
            Paint paint) {
        paint.setStrokeCap(cap);
        paint.setStrokeJoin(join);
        paint.setStrokeMiter(strokeMiter);
        paint.setPathEffect(pathEffect);
        paint.setStyle(style);
    }

    /**
     * Draw the points of a series and set up the paint for its value labels.
     */
    public void drawLabels(SlidingRangeStats info, Canvas canvas, Paint paint,
                              float[] xArray, float[] yArray, SeriesStyle seriesStyle, float xStart, int seriesIndex,
                              int leftIndex, int length) {
        Marker markers = seriesStyle.getStroke();
        // The paint's stroke state is captured before the points are drawn, so it can be handed
        // back to applyPaintStyle afterwards.
        Cap curCap = paint.getStrokeCap();
        Join curJoin = paint.getStrokeJoin();
        float curMiter = paint.getStrokeMiter();
        PathEffect curEffect = paint.getPathEffect();
        Style curStyle = paint.getStyle();
        if (markers != null) {
            markers.getCap();
            throw null;
        }
        // The subclass draws the points from the interleaved y values and the shared x coordinates
        // built by drawSeriesLines.
        drawPoints(canvas, paint, xArray, yArray, seriesStyle, xStart, seriesIndex,
                leftIndex, length);

        // The paint keeps this text size and center alignment after return, ready for the value
        // labels.
        paint.setTextSize(seriesStyle.getValuesTextSize());
        paint.setTextAlign(Align.CENTER);
        if (markers != null) {
            applyPaintStyle(curCap, curJoin, curMiter, curStyle, curEffect, paint);
        }
    }

    public abstract void drawPoints(Canvas canvas, Paint paint, float[] xArray, float[] yArray, SeriesStyle seriesStyle, float xStart, int seriesIndex,
                                       int leftIndex, int length);


    /**
     * Draws the y tick labels, the optional horizontal grid lines and a short tick mark for each
     * tick value of one axis, within the rows from positionIntRowTop to bottom.
     */
    public void drawAxisLabels(List<Double> tickYValues, Canvas canvas, Paint paint, int axisId,
            int leftPadding, int rightPadding, int positionIntRowTop, int bottom) {
        // The visibility flag is a Boolean; null and false both mean nothing is drawn for this
        // axis.
        Boolean mirrored = chart.getYLabelsVisible(axisId);
        if (mirrored != null && mirrored) {

            float arrowSize = 2 * chart.density;

            boolean drawTicks = chart.isShowGridY();
            // A third of the text size is added to the baseline so the text sits roughly centered
            // on the tick: text size 12 gives +4 px.
            float textOffsetByX = chart.getLabelsTextSize() / 3;
            Align yAxisPosition = chart.getYAxisAlign(axisId);
            Align dotMePosition = chart.getYLabelsAlign(axisId);
            float offset = 0;
            // An axis on the left gets the highlight strip at leftPadding. Right-aligned text then
            // starts past the strip: with density 2 (arrowSize 4) and leftPadding 50, the text x
            // is 54. Center alignment puts the text at x 0.
            if (yAxisPosition == Align.LEFT) {
                offset = leftPadding;
                drawHighlight(canvas, paint, offset, positionIntRowTop, bottom, arrowSize);
                if (dotMePosition == Align.RIGHT) {
                    offset = leftPadding + arrowSize;
                } else if (dotMePosition != Align.LEFT) {
                    offset = 0;
                }
            } else if (dotMePosition == Align.RIGHT) {
                offset = rightPadding + arrowSize;
            } else if (dotMePosition == Align.LEFT) {
                offset = rightPadding;
            }
            paint.setTextAlign(dotMePosition);
            paint.setTextSize(chart.getLabelsTextSize());

            int numberOfTicks = tickYValues.size();
            int layerId = chart.getYAxisLayer(axisId);

            for (int i = 0; i < numberOfTicks; i++) {
                double tick = (tickYValues.get(i));
                // Where a value label exists for this tick value, the tick text is left out so the
                // two don't overlap.
                boolean intersectsWithZeroline = chart.getValueLabel(tick, axisId) != null;
                // Transform the values into canvas points.
                float yValue = chart
                        .toScreenPoint(new double[] { 0, tick }, axisId, layerId)[1];

                // Draw the unit value unless a value label is shown at this point.
                if (mirrored && !intersectsWithZeroline) {

                    paint.setColor(chart.getYLabelsColor(axisId));
                    paint.setColor(chart.textColor);
                    canvas.drawText(NumberFormatter.format(tick), offset, yValue + textOffsetByX,
                            paint);
                }
                if (drawTicks) {
                    paint.setColor(chart.getGridColor());
                    // The grid line runs across the full width, from the left to the right
                    // padding.
                    canvas.drawLine(leftPadding, yValue, rightPadding, yValue, paint);
                }

                // A 5 px tick mark is drawn at the right padding for every tick, in whatever color
                // the paint last received.
                canvas.drawLine(rightPadding - 5, yValue, rightPadding, yValue, paint);
            }
        }
    }

    /**
     * Draw the x axis ticks, their labels and the grid lines.
     */
    public void drawXTicks(List<Double> xTickValues, Double[] tickValues, Canvas canvas,
            Paint paint, float xStart, int bottom, int rowBottom, double xAxisScale, double lowestVisibleX, double highestVisibleX) {
        // Each tick is placed at xStart + (tick - lowestVisibleX) * xAxisScale. With xStart 40,
        // lowest 100, scale 2.5 and tick 120, that is x 90.
        int numberTicks = xTickValues.size();
        boolean drawTickText = chart.isShowXLabels();
        boolean aux = chart.isShowGridX();
        paint.setTextSize(chart.getLabelsTextSize());
        float textSize = chart.getLabelsTextSize();
        for (int i = 0; i < numberTicks; i++) {
            double xTick = (xTickValues.get(i));
            float xTickPoint = (float) (xStart + (xTick - lowestVisibleX) * xAxisScale);
            // Draw the line and text.
            if (drawTickText) {
                paint.setColor(chart.getXLabelsColor());
                // The tick mark reaches a third of the text size below rowBottom, and the label
                // baseline sits 4/3 of the text size below it.
                canvas.drawLine(xTickPoint, rowBottom, xTickPoint,
                        rowBottom + textSize / 3, paint);
                drawSpacedLines(canvas, formatNumber(xTick), xTickPoint,
                        rowBottom + textSize * 4 / 3, paint, (int) textSize);

            }
            if (aux) {
                paint.setColor(chart.getGridColor());
                // From draw, rowBottom is the plot bottom and bottom is the plot top, so the grid
                // line spans the whole plot height.
                canvas.drawLine(xTickPoint, rowBottom, xTickPoint, bottom, paint);
            }

        }
        // The custom text labels are drawn after the numeric ticks, so they paint over them.
        drawTicksAt(tickValues, canvas, paint, drawTickText, xStart, bottom, rowBottom, xAxisScale, lowestVisibleX, highestVisibleX);

    }

    public void drawTicksAt(Double[] tickValues, Canvas canvas,
                               Paint paint, boolean drawTickText, float startPoint, int bottom,
                               int rowBottom, double xAxisScale, double lowestVisibleX,
                               double highestVisibleX) {

        // Custom labels have their own grid setting, separate from the numeric x grid.
        boolean grid = chart.isShowCustomTextGrid();

        float textSize = chart.getLabelsTextSize();
        if (drawTickText) {

            paint.setColor(chart.getXLabelsColor());
            for (Double tick : tickValues) {
                // Only labels inside the visible range, ends included, are drawn; all of them are
                // skipped when tick text is off.
                if (lowestVisibleX <= tick && tick <= highestVisibleX) {
                    float xTickPoint = (float) (startPoint + (tick - lowestVisibleX)
                            * xAxisScale);
                    paint.setColor(chart.getXLabelsColor());
                    canvas.drawLine(xTickPoint, rowBottom, xTickPoint,
                            rowBottom + textSize / 3, paint);
                    paint.setColor(chart.textColor);
                    canvas.drawText(chart.getXTextLabel(tick), xTickPoint,
                            rowBottom + textSize * 4 / 3, paint);
                    if (grid) {
                        paint.setColor(chart.getGridColor());
                        canvas.drawLine(xTickPoint, rowBottom, xTickPoint, bottom, paint);
                    }
                }
            }
        }
    }

    /**
     * x is used as an index into series 0. The window reaches (int)(rangeXKey/2 + 1) on each side,
     * with the right end exclusive. For x 10 and rangeXKey 4 the half width is 3, so indices 7 to
     * 12 are tested. Every data row of that series is checked, and the first value within
     * rangeYKey of y returns true.
     */
    public boolean hasDataNear(double x, double y, double rangeXKey, double rangeYKey) {
        SlidingRangeStats range = plotOptions.getSeries(0);
        int length = range.size();

        int left = (int) (x - (int) (rangeXKey / 2 + 1));
        // The window is clamped to 0 at the left and to the series size at the right.
        left = Math.max(0, left);
        int right = (int) (x + (int) (rangeXKey / 2 + 1));
        right = (int) Math.min(right, length);
        for (int j = left; j < right; j++) {
            for(int k = 0; k < range.getSeries().getData().length; k++){
                if (Math.abs(range.getSeries().getData()[k][j] - y) <= rangeYKey) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draw all series as lines
     *
     * @param canvas the canvas to draw on
     * @param paint the paintbrush to use
     * @param left index of the most left point to draw
     * @param n index of the last point to draw
     * @param xOffset the x offset of the first point
     * @return {@code true} if some points were found to draw, {@code false} otherwise
     */
    public boolean drawSeriesLines(Canvas canvas, Paint paint, int numberSeries, int left, int n,
                                   float xOffset) {
        // The outer save is paired with the restore just before returning.
        canvas.save();
        // start index
        int i = Math.max(0, left);
        // The x and y buffers are shared by all series and replaced only when too small, so later
        // series reuse the first series' storage.
        float[] xyArray = null;
        float[] xCoordinates = null;
        boolean hit = false;
        boolean screenWidthCached = false;
        // Pixels per x step, taken from the scale draw stored just before this call.
        double screenWidth = chart.xAxisScale;
        for (int seriesIndex = 0; seriesIndex < numberSeries; seriesIndex++) {
            SeriesStyle seriesStyle = chart.getSeriesStyle(seriesIndex);
            seriesStyle.setStartIndex(i);
            SlidingRangeStats info = plotOptions.getSeries(seriesIndex);
            int yAxis = seriesStyle.getYAxis();
            int layer = seriesStyle.getLayer();
            // Set the computed scale for this series.
            Rect layerRect = chart.getRowLayout().getRow(layer);

            // Pixels per y unit: a 200 px row with min 10 and max 60 gives 4. A zero-height row
            // gives 0 and the series is skipped, although yScale is still stored.
            double yAxisScale = (float) (layerRect.height() / (chart
                    .getYAxisMax(yAxis) - chart.getYAxisMin(yAxis)));

            seriesStyle.yScale = yAxisScale;

            // Initialize the starting Y variable with the current axis units.
            double axisUnit = chart.getYAxisMin(yAxis);

            if (yAxisScale == 0) {
                continue;
            }
            int nrStatValues = info.size();


            double[][] points = info.getSeries().getData();

            // The series is skipped when it is empty, has no data rows, or starts after its last
            // value.
            if (nrStatValues == 0 || i > nrStatValues || points.length == 0) {
                continue;
            }

            // n belongs to the whole method, so clamping it for a short series also shortens every
            // series after it.
            if (n >= nrStatValues) {
                n = nrStatValues - 1;
            }

            int offset = seriesStyle.getOffsetX();
            // Number of index slots between the start index and the series' x offset: offset 5 and
            // start 2 give 3; an offset at or before the start gives 0.
            int leftPadding = (offset > i ? offset - i : 0);
            // Count of indices drawn, ends included: i 2 and n 11 give 10.
            int length = n - i + 1;

            // The values of getColors are used as row numbers into points. Each one is a stat
            // whose y values are interleaved in xyArray.
            int[] yStats = seriesStyle.getColors();
            int nrYStats = yStats.length;


            // xyArray holds nrYStats values per index slot, so slot k of stat u sits at k *
            // nrYStats + u. Two stats over 10 slots need 20 floats.
            if (xyArray == null || xyArray.length < nrYStats * length) {
                xyArray = new float[nrYStats * length];
            }
            int leftX = chart.getRowLayout().getRow(layer).left;
            double yAxisBottom = chart.getRowLayout().getRow(layer).bottom;

            // Screen y of the data value 0, passed on to drawLabels in its xStart parameter:
            // bottom 300, min -10 and scale 4 give 300 - 40 = 260.
            float yValueBase = (float) (yAxisBottom
                    - ((0 - axisUnit) * yAxisScale));

            float xStart = leftX;

            // New x buffers must be refilled, so the cache flag is cleared and this series
            // recomputes the x coordinates.
            if (xCoordinates == null || xCoordinates.length < length) {
                xCoordinates = new float[length];
                screenWidthCached = false;
            }

            int j;
            int xyIndex;
            if (!screenWidthCached) {
                // the x coordinates are computed once and reused by the following series
                float x = xStart + xOffset;
                // The x positions start at the row's left edge plus xOffset and advance one
                // screenWidth per index: 40, 42.5, 45 for a step of 2.5.
                double[] xs = points[yStats[0]];
                int iMax = Math.min(n, xs.length - 1);
                j = i;
                // Starting at -nrYStats lets the first increment land on slot 0; after the loop,
                // xyIndex points at the last stat-0 value written.
                xyIndex = -nrYStats;
                for (; j <= iMax; j++) {
                    xCoordinates[j - i] = x;
                    x = (float) (x + screenWidth);
                    xyIndex += nrYStats;
                    // Inverse the Y value (because origin in upper left
                    // corner) and scale to canvas height.
                    xyArray[xyIndex] = (float) (yAxisBottom - ((xs[j] - axisUnit) * yAxisScale));
                }
                for (int u = 1; u < nrYStats; u++) {
                    double[] ys = points[yStats[u]];
                    int uMax = Math.min(n, ys.length - 1);
                    // Stat u starts at slot u and steps by nrYStats, so it fills its own column of
                    // the interleaved array.
                    xyIndex = -nrYStats + u;
                    for (j = i; j <= uMax; j++) {
                        xyIndex += nrYStats;
                        // A value is flipped and scaled to the screen: bottom 300, min 10, scale 4
                        // and value 35 give 300 - 100 = 200.
                        xyArray[xyIndex] = (float) (yAxisBottom - ((ys[j] - axisUnit) * yAxisScale));
                    }
                }
                screenWidthCached = true;
            } else {
                // Cached path: the x coordinates from an earlier series are reused, and only the y
                // values of every stat are refilled.
                j = 0;
                xyIndex = -nrYStats;
                for (int u = 0; u < nrYStats; u++) {
                    double[] ys = points[yStats[u]];
                    int uMax = Math.min(n, ys.length - 1);
                    xyIndex = -nrYStats + u;
                    for (j = i; j <= uMax; j++) {
                        xyIndex += nrYStats;
                        xyArray[xyIndex] = (float) (yAxisBottom - ((ys[j] - axisUnit) * yAxisScale));
                    }
                }
            }

            // xyIndex is negative only when no value was written, and then nothing is drawn or
            // registered.
            if (xyArray.length > 0 && xyIndex >= 0) {
                // A selectedIndex of -1 means no value label. Otherwise the last drawn value of
                // that stat is registered with the chart under its screen y, where drawAxisLabels
                // and drawValueLabels read it.
                if (seriesStyle.selectedIndex != -1) {
                    // j - 1 is the last index written by the most recent loop, so the label shows
                    // the selected stat's value at the right end of the drawn range.
                    double yValue = points[seriesStyle.selectedIndex][j - 1];
                    String yText = NumberFormatter.format(yValue);
                    // The label is keyed by xyArray[xyIndex], the screen y of the last slot
                    // written, which belongs to the last stat filled.
                    chart.putValueLabel(xyArray[xyIndex], yText, yAxis);
                    chart.putValueLabelColor(xyArray[xyIndex], seriesStyle.getFirstValue(), yAxis);
                }
                canvas.save();
                // Each series is clipped to its own row while its points are drawn.
                canvas.clipRect(layerRect);
                drawLabels(info, canvas, paint, xCoordinates, xyArray, seriesStyle,
                        yValueBase, seriesIndex, leftPadding, length);
                canvas.restore();
            }
            // hit is set for any series that got past the skips, even if its clipped points are
            // off screen.
            hit = true;
        }
        canvas.restore();
        return hit;
    }

    public void setLevel(int level) {
        this.level = level;
        // Every series style from the chart receives the same level.
        SeriesStyle[] series = chart.getSeriesStyles();

        for (SeriesStyle seriesItem : series) {
            seriesItem.setLevel(level);
        }
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public int getLevel() {
        return level;
    }

    public ItemEditor getSeriesStore() {
        return seriesStore;
    }

    public RowLayout getLayout() {
        return chart.getRowLayout();
    }

    /**
     * Set the parent CharRenderer.
     *
     * @param parent the parent CharRenderer object
     */
    public void setParent(AbstractChartRenderer parent) {
        this.parent = parent;
    }

    public void clampRange() {
        // clamp to the x axis upper bound
        if (chart.scrollState.position > (chart.getXAxisMax())) {
            chart.scrollState.position = (chart.getXAxisMax());
        } else {
            if (chart.scrollState.position < (chart.getXAxisMin() + 1)) {
                // clamp to the x axis lower bound
                chart.scrollState.position = (chart.getXAxisMin() + 1);
            }
        }
    }

    /**
     * Hook called before the series are drawn when {@link #needsUpdate()} returns true.
     */
    public void updateRange(int firstXLabel) {
    }

    /**
     * Returning true makes draw call updateRange on every frame.
     */
    public boolean needsUpdate() {
        return true;
    }

    /**
     * Draw the callout of an anchor point; draws nothing by default.
     */
    public float[] drawCallout(Canvas canvas, Paint paintSeriesWheel, TextPaint paintText, int layer, int left, int right, int hTop, int bottom, float xOffset, ChartPoint point) {
        // Returns null and draws nothing by default.
        return null;
    }

    /**
     * Compute the y axis ranges of the series that have no fixed range.
     */
    public void computeRange() {
        int index;
        // The x range queried spans from the axis min to the axis max, truncated to ints.
        int start = (int) chart.getXAxisMin();
        int length = (int) chart.getXAxisMax();
        int layers = plotOptions.getSeriesCount();
        // set defaults
        for (index = 0; index < layers; index++) {
            // First pass: each auto-scaled axis of a series with no fixed range is reset to min
            // MAX_VALUE and max -MAX_VALUE, so the second pass can widen it from the data.
            SeriesStyle seriesStyle = chart.getSeriesStyle(index);
            int layer = seriesStyle.getLayer();
            if (!seriesStyle.isRangeFixed()) {
                int yAxis = seriesStyle.getYAxis();
                chart.prepareYAxis(yAxis);
                if (chart.isAutoScale(layer)) {
                    chart.setYAxisMin(Double.MAX_VALUE, yAxis);
                    chart.setYAxisMax(-Double.MAX_VALUE, yAxis);
                }
            }
        }

        // compute the ranges from the data
        for (index = 0; index < layers; index++) {
            // Second pass: when several series share an axis, the axis ends up with the union of
            // their ranges. Series [2, 10] and [5, 15] on one axis give [2, 15].
            SeriesStyle line = chart.getSeriesStyle(index);
            if (!line.isRangeFixed()) {

                SlidingRangeStats dataset = plotOptions.getSeries(index);
                int layer = line.getLayer();
                int axis = line.getYAxis();
                if (dataset.size() == 0) {
                    continue;
                }
                // Axes that are not auto-scaled are recomputed only while an end is still at
                // Double.MAX_VALUE.
                if (chart.isAutoScale(layer)
                        || (chart.getYAxisMin(axis) == Double.MAX_VALUE) || (chart.getYAxisMax(axis) == Double.MAX_VALUE)) {
                    // Series 0 caps the query at its last index; the other series query up to the
                    // axis max as it stands.
                    double yRange[] = dataset.query(start, index == 0 ? Math.min(length, dataset.size() - 1) : length);
                    double seriesStartY = chart.getYAxisMin(axis) != Double.MAX_VALUE ? (Math.min((yRange[0]), chart.getYAxisMin(axis))) : yRange[0];
                    double seriesStopY = chart.getYAxisMax(axis) != Double.MAX_VALUE ? (Math.max((yRange[1]), chart.getYAxisMax(axis))) : yRange[1];

                    // A flat range is widened by 10% of its magnitude: 50..50 becomes 45..55. A
                    // range of 0..0 stays flat.
                    if (seriesStartY == seriesStopY) {
                        seriesStartY -= Math.abs(seriesStartY) * 0.1;
                        seriesStopY += Math.abs(seriesStopY) * 0.1;
                    }
                    chart.setYAxisMin(seriesStartY, axis);
                    chart.setYAxisMax(seriesStopY, axis);
                }
            }
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isVisible() {
        // Visibility is read from and written to the first series style only.
        return chart.getSeriesStyle(0).isVisible();
    }

    @Override
    public void setVisible(boolean value) {
        chart.getSeriesStyle(0).setVisible(value);
    }

    public final float computeOffset(int firstXLabel, int scalesDrawn, float xAxisOffset,
            float xAxisRight) {
        // adjust offset for scrollbar
        if (firstXLabel > 0) {
            // From draw, offsetX works out to the right edge: left 40, right 440, ticks 100 to 200
            // and scale 4 give 440. With padding 10, when the last tick is not the last data index
            // the result is 440 - 440 - 10 - 1 = -11; otherwise the second branch gives 440 - 440
            // - 20 + 3 = -17. A first label at 0 or below gives 0.
            float offsetX = (float) (xAxisOffset + chart.xAxisScale
                    * (scalesDrawn - firstXLabel));
            if (scalesDrawn != plotOptions.getSeries(0).size() - 1 && offsetX <= xAxisRight) {
                return xAxisRight - offsetX - chart.xLabelsPadding - 1;
            }
            if ((offsetX + chart.xLabelsPadding) > xAxisRight) {
                // decrease offset so that the label is not drawn
                // outside boundaries
                return xAxisRight - offsetX - (chart.xLabelsPadding * 2) + 3;
            }
        }
        return 0;
    }

    public List<Double> generateTicks(double min, double max, int nrTicksEstimate) {
        // Delegates to NumberFormatter; nrTicksEstimate is the count draw estimates.
        return NumberFormatter.computeTicks(min, max, nrTicksEstimate);
    }

    public ChartToolbarListener getLegendRenderer() {
        // No legend listener by default.
        return null;
    }

    /**
     * @return the config
     */
    public ChartContext getPlotOptions() {
        return plotOptions;
    }

    public ChartLayout getChart() {
        return chart;
    }

    /**
     * Draws each registered value label of an axis: a line across the plot with the chart's
     * value-line path effect, a small box in the label color and the text in black or white.
     */
    public void drawValueLabels(int yAxis, Canvas canvas, Paint paint, int left,
            int right, int width, float xOffset) {
            // The line on a left-side axis starts after an inset equal to margins[3].
            float strokeWidth = chart.getMargins()[3] ;
            int leftPadding = chart.getMargins()[1] ;
            float textOffsetByX = chart.getLabelsTextSize() / 3;
            Align yAxisPosition = chart.getYAxisAlign(yAxis);
            paint.setStyle(Style.FILL);
            paint.setTextSize(chart.getLabelsTextSize());
            // Float.MIN_VALUE is the smallest positive float, so a first label whose y is below 2
            // * labelHeight is also moved down.
            float previousY = Float.MIN_VALUE;
            float labelHeight = chart.getLabelsTextSize() / 2;
            Double[] yValues = chart.getValueLabelPositions(yAxis);
            // Labels are sorted by screen y, top first, so overlaps are resolved downward in one
            // pass.
            Arrays.sort(yValues);
            for (Double y : yValues) {
                float yValue = y.floatValue();
                // for a LINE chart avoid duplicate rendering of two overlapping labels
                float yRectValue = y.floatValue();
                  // For a right-side axis, a box that would overlap the previous one is pushed
                  // below it. With text size 12 (labelHeight 6), labels at y 100 and 104 become
                  // 100 and 112. Only the box and the text move; the line stays at the real value.
                  if (yAxisPosition == Align.RIGHT) {
                    // move the label below the previous one if they overlap
                    if ((yRectValue - labelHeight) < (previousY + labelHeight)) {
                      yRectValue = previousY + (2 * labelHeight);
                    }
                    previousY = yRectValue;
                  }
                String label = chart.getValueLabel(y, yAxis);
                paint.setColor(chart.getValueLabelColor(y, yAxis));
                PathEffect effect = paint.getPathEffect();
                // The box is 2 px per density unit wide and one text size tall.
                int boxPadding = (int) (2 * chart.density);
                if (yAxisPosition == Align.LEFT) {
                    // The path effect applies only to the value line; the previous effect is
                    // restored before the box is drawn.
                    paint.setPathEffect(chart.getValueLinePathEffect());
                    canvas.drawLine(left + strokeWidth, yValue, right, yValue, paint);
                    paint.setPathEffect(effect);
                    canvas.drawRect(left + 1, yRectValue + labelHeight, left + boxPadding,
                          yRectValue - labelHeight, paint);
                } else {
                    paint.setPathEffect(chart.getValueLinePathEffect());
                    canvas.drawLine(left, yValue, right, yValue, paint);
                    paint.setPathEffect(effect);
                    canvas.drawRect(right, yRectValue + labelHeight, right + boxPadding,
                          yRectValue - labelHeight, paint);

                }
                paint.setTextAlign(chart.getYLabelsAlign(yAxis));

                // The text color is picked for contrast with the box's label color.
                paint.setColor(ColorParser.isDark(paint.getColor()) ? Color.WHITE
                        : Color.BLACK);
                if (yAxisPosition == Align.LEFT) {
                    canvas.drawText(label, left, yRectValue + textOffsetByX, paint);
                } else {
                    canvas.drawText(label, right + boxPadding, yRectValue + textOffsetByX,
                          paint);
                }
            }

    }

    /**
     * Render the chart into the given area.
     */
    public void draw(final Canvas canvas, int drawingAreaX,
            int drawingAreaY, int width, int height, Paint paint, TextPaint paintText) {

        // The y ranges are computed first, so axis preparation, the series lines and the tick
        // labels all see the new min and max.
        computeRange();

        paint.setAntiAlias(true); // for lines
        paintText.setAntiAlias(true); // for text
        paintText.setDither(true);
        paint.setFilterBitmap(true);
        paint.setDither(true); // for images

        int seriesCount = plotOptions.getSeriesCount();
        int[] padding = chart.getMargins();
        // The margin array is read as top, left, bottom, right; the legend height is also taken
        // off the bottom.
        int left = drawingAreaX + padding[1]; // left edge
        int top = drawingAreaY + padding[0]; // top edge
        int adjustedBorderRight = drawingAreaX + width - padding[3]; // right edge
        int legendHeight = chart.isShowLegend() ? chart.getLegendHeight() : 0;
        int adjustedBorderBottom = drawingAreaY + height - padding[2]
                - legendHeight; // bottom edge
        LinkedHashMap<Integer, Rect> layout = chart.getRowLayout().getRows();

        // fill background
        fillBackground(chart, canvas, drawingAreaX, drawingAreaY, width, height, paint, false, 0);

        int firstTick = (int) chart.getXAxisMin();
        int lastTick = (int) chart.getXAxisMax();

        // rows counts series whose row has a positive height, not distinct rows; it becomes
        // rightMost in drawArrows.
        int rows = 0;
        for (int index = 0; index < seriesCount; index++) {
            SeriesStyle seriesStyle = chart.getSeriesStyle(index);
            int layerIndex = seriesStyle.getLayer();
            if (chart.getRowLayout().getRow(layerIndex).height() > 0) {
                rows++;
            }
            int yAxis = seriesStyle.getYAxis();
            chart.prepareYAxis(yAxis);
            chart.refreshYAxis(yAxis);
        }
        int ticksSpanned = lastTick - firstTick;
        // Pixels per tick: a plot from 40 to 440 spanning ticks 100 to 200 gives 4.
        double xAxisHelperScale = (double) (adjustedBorderRight - left)
                / ticksSpanned;
        float xStartValue = left;
        chart.xAxisScale = xAxisHelperScale;
        // scaleY receives the same x scale.
        chart.scaleY = xAxisHelperScale;
        // Overscroll is turned into ticks: 20 px at 4 px per tick gives 5.
        chart.margin = xAxisHelperScale > 0 ? chart.overscroll / xAxisHelperScale : 0;
        // find x offset for given starting tick
        float offset = computeOffset(firstTick, lastTick, left, adjustedBorderRight);
        // The offset is stored on the chart as well as passed down to the series and drawings.
        chart.xOffset = offset;
        float xAxisOffset = xStartValue + offset;
        float xAxisRight = adjustedBorderRight;

        // fill the margins
        fillBackground(chart, canvas, drawingAreaX, adjustedBorderBottom, width, height
                - adjustedBorderBottom, paint, true, chart.getMarginsColor());
        // The margin bands are painted in the margin color after the background: bottom (including
        // the legend), top, left and right.
        fillBackground(chart, canvas, drawingAreaX, drawingAreaY, width, padding[0], paint,
                true, chart.getMarginsColor());
        fillBackground(chart, canvas, drawingAreaX, drawingAreaY, left - drawingAreaX,
                height - drawingAreaY, paint, true, chart.getMarginsColor());
        fillBackground(chart, canvas, adjustedBorderRight, drawingAreaY, padding[3], height
                - drawingAreaY, paint, true, chart.getMarginsColor());

        // The range hook runs before the scroll clamp and before any series are drawn.
        if (needsUpdate()) {
            updateRange(lastTick);
        }

        if (chart.scrollState.clampPosition) {
            clampRange();
        }

        // draw the lines
        boolean hasSuchSeries = drawSeriesLines(canvas, paint, seriesCount, firstTick, lastTick, offset);

        // X labels also need at least one series that got past the skips in drawSeriesLines.
        boolean drawXTicks = chart.isShowXLabels() && hasSuchSeries;
        // This flag is the grid Y setting, and it alone is enough to open the tick and glyph block
        // below.
        boolean drawTitle = chart.isShowGridY();

        // Override rect 0 widens the left and right extents used by the glyphs and the y labels.
        Rect rectangle = chart.getRowLayout().getOverrideRect(0);
        int deltaX = rectangle.left;
        int deltaXRight = rectangle.right;

        if (drawXTicks || drawTitle) {

            // Tick count is the smaller of the tick span and width over label spacing: width 480
            // and spacing 60 give 8 when the span is 100.
            int numberScales = (int) Math.min(Math.abs(ticksSpanned), width / chart.getXLabelSpacing());
            List<Double> xTickValues = generateTicks(firstTick, lastTick, numberScales);
            float startpoint = xAxisOffset;

            if (drawXTicks) {
                paint.setColor(chart.getXLabelsColor());
                paint.setTextSize(chart.getLabelsTextSize());
                paint.setTextAlign(chart.getXLabelsAlign());
                // Left-aligned x labels are nudged right by a quarter of the text size.
                if ((chart.getXLabelsAlign() == Align.LEFT)) {
                    startpoint += chart.getLabelsTextSize() / 4;
                }
            }

            // Draw the axis line, the ticks line & label at left border
            drawXTicks(xTickValues, chart.getXTextLabelLocations(), canvas, paint, startpoint, top, adjustedBorderBottom,
                       xAxisHelperScale, firstTick, lastTick);

            // draw the row control arrows
            int rowCount = layout.size();
            // 1-based position of each row in layout order, used to find the last row.
            int horizontalPosition = 0;
            for (Integer rowLayout : layout.keySet()) {
                horizontalPosition++;
                Rect rowLayoutArea = layout.get(rowLayout);
                drawArrows(canvas, paint, rowLayout, horizontalPosition, rowCount,
                        rows, rowLayoutArea.bottom, rowLayoutArea.top, left - deltaX,
                        (int) (xAxisRight + chart.density * 2) + deltaXRight);
            }
        }

        // draw the row borders
        for (Integer rowLayout : layout.keySet()) {
            // Every row gets its border, after the glyphs.
            Rect rowLayoutArea = layout.get(rowLayout);
            drawBorder(canvas, paint, left, rowLayoutArea.top, adjustedBorderRight, rowLayoutArea.bottom);
        }

        // draw the y axis labels
        for (Integer yAxis : chart.getYAxes()) {
            // Each axis is labeled within the row it belongs to, using its own label count or the
            // chart default.
            int axis = yAxis;
            int axisLayer = chart.getYAxisLayer(axis);
            Rect axisArea = chart.getRowLayout().getRow(axisLayer);
            Integer labelsCount = chart.getYLabelsCount(axis);
            if (labelsCount == null) {
                labelsCount = chart.getDefaultYLabelsCount();
            }
            drawAxisLabels(NumberFormatter.computeTicks(chart.getYAxisMin(axis), chart.getYAxisMax(axis), labelsCount),
                    canvas, paint, axis, left - deltaX, adjustedBorderRight + deltaXRight, axisArea.top, axisArea.bottom);
        }

        for (Integer yAxis : chart.getYAxes()) {
            // Value labels are drawn after every axis label, so they sit on top.
            drawValueLabels(yAxis, canvas, paint, left - deltaX, adjustedBorderRight + deltaXRight, width, offset);
        }

        if (chart.isShowLegend()) {
            // Legend entries are the series names, in series order.
            String[] values = new String[seriesCount];
            for (int i = 0; i< seriesCount; i++) {
                values[i] = plotOptions.getSeries(i).getName();
            }

            drawLegend(canvas, chart, values, left, adjustedBorderRight, drawingAreaY, width, height, legendHeight, paintText, true);

        }

        // User drawings go on after the labels and legend, across all rows with no time-scale
        // exclusion, and bounded by the plot top and bottom.
        drawSeries(canvas, paint, paintText, -1, left, adjustedBorderRight, top, adjustedBorderBottom, offset, -1);

        for (Integer rowLayout : layout.keySet()) {
            Rect rowLayoutArea = layout.get(rowLayout);
            int rowRight = rowLayoutArea.right;
            int rowLeft = rowLayoutArea.left;
            // Titles come last so they are painted over the rows; a row with negative width gets
            // none.
            if (rowRight - rowLeft >= 0) {
                drawTitle(canvas, paintText, rowLayout, rowLayoutArea.top, rowLayoutArea.bottom, rowRight, rowLeft);
            }
        }
    }

    /**
     * Fills the highlight strip next to a y axis.
     *
     * @param canvas
     * @param paint
     * @param xStart left x position
     * @param yStart top y position
     * @param yEnd bottom y position
     * @param arrowWidth width of the strip
     */
    public final void drawHighlight(Canvas canvas, Paint paint, float xStart, float yStart,
            float yEnd, float arrowWidth) {
        // Leaves the paint in highlight color and FILL_AND_STROKE style; drawAxisLabels sets the
        // label color again before drawing text.
        paint.setColor(chart.highlightColor);

        paint.setStyle(Style.FILL_AND_STROKE);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(xStart, yStart);
        path.lineTo(xStart + arrowWidth, yStart);
        path.lineTo(xStart + arrowWidth, yEnd);
        path.lineTo(xStart, yEnd);
        path.close();
        canvas.drawPath(path, paint);
    }

}

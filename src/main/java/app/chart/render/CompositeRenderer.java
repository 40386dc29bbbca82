/*
 * Renderer that combines child renderers into one chart by concatenating their series and styles
 * into its own plot options and layout. Series-level calls such as drawLabels, drawItem and
 * getOffset map a global series index to a child and a local index with locateSeries and forward
 * to that child. Adding, removing and replacing children keep the shared rows and axes in step: a
 * new or vanished row id triggers a legend relayout and a data-store layout update with the
 * current insets, and axes a child brings or leaves behind are realigned.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.chart.drawing.SlidingRangeStats;
import app.chart.style.SeriesStyle;
import app.chart.base.data.ChartContext;
import app.chart.base.layout.ChartLayout;
import app.chart.plot.ChartSpec;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CompositeRenderer extends AbstractChartRenderer {

    /**
     * locateSeries walks this list in order to map global series indexes to children.
     */
    public final List<AbstractChartRenderer> children;

    public CompositeRenderer(ChartContext chartContext, ChartLayout chart) {
        super(chartContext, chart);
        this.children = new ArrayList<AbstractChartRenderer>(1);
    }

    /**
     * Matches by identity and returns the child count when the child is absent.
     */
    public final int indexOfChild(AbstractChartRenderer child) {
        int i = 0;
        for (AbstractChartRenderer item : children) {
            if (item == child) {
                return i;
            }
            i++;
        }
        return i;
    }

    /**
     * Finds the first style sharing the given style's z-index, not the same object; returns the
     * style count when none matches.
     */
    public final int indexOfItem(SeriesStyle style) {
        int i = 0;
        for (SeriesStyle current : chart.getStyles()) {
            if (current.getZIndex() == style.getZIndex()) {
                return i;
            }
            i++;
        }
        return i;
    }

    @Override
    public void drawLabels(SlidingRangeStats series, Canvas canvas, Paint paint, float[] ref1, float[] ref2,
                               SeriesStyle style, float extra, int index, int reference, int fileSize) {
        // Forwards to the owning child's drawPoints with the index local to that child.
        int[] location = locateSeries(index);
        children.get(location[0]).drawPoints(canvas, paint, ref1, ref2, style, extra, location[1], reference, fileSize);
    }

    /**
     * Distinct maxItems values of all styles, in style order; addChild and removeChild use them as
     * row ids for the data-store layout.
     */
    public final Set<Integer> getIds() {
        int count = chart.getSeriesCount();
        Set<Integer> ids = new LinkedHashSet<Integer>();
        for (int i = 0; i < count; i++) {
            ids.add(chart.getStyle(i).getMaxItems());
        }
        return ids;
    }

    /**
     * Only the first style whose z-index equals ref is considered; its minItems is the axis id,
     * shown or hidden only when that axis is left-aligned.
     */
    public final void setLeftAxisVisible(int ref, boolean isVisible) {
        for (SeriesStyle current : chart.getStyles()) {
            if (current.getZIndex() != ref) {
                continue;
            }
            int curIndex = current.getMinItems();
            if (chart.getAxisAlign(curIndex) == Paint.Align.LEFT) {
                chart.setAxisVisible(curIndex, isVisible);
            }
            break;
        }
    }

    public final void relayoutChildren(int ref) {
        // Walks backwards so removals do not shift children not yet visited; the loop stops above
        // 0, so the first child is never removed.
        for (int i = children.size() - 1; i > 0; i--) {
            AbstractChartRenderer child = children.get(i);
            if (child.getLevel() == ref) {
                removeChild(child);
            }
        }
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * hasChanges starts true for a layout with no rows, so the first child always lays out the
     * rows.
     */
    public final void addChild(AbstractChartRenderer child) {
        ChartContext chartContext = child.getPlotOptions();
        ChartLayout chartSpec = child.getChart();
        children.add(child);
        child.setParent(this);
        boolean hasChanges = getLayout().getRowCount() == 0;
        for (int i = 0; i < chartContext.size(); i++) {
            SlidingRangeStats item = chartContext.getSeries(i);
            SeriesStyle style = chartSpec.getStyle(i);
            int maxItems = style.getMaxItems();
            int axisId = style.getMinItems();
            // Each flag is true when its id is not yet present: containsMaxItem for a new
            // data-store row, containsAxisId for an axis not yet used.
            boolean containsMaxItem = !chart.getDataStore().getRowIds().contains(maxItems);
            boolean containsAxisId = !chart.getUsedAxes().contains(axisId);
            if (containsMaxItem) {
                hasChanges = true;
            }
            // A new axis on a new row is right-aligned on the side given by getAlignAt(0) and
            // shown; a new axis on an existing row is left-aligned and hidden.
            if (containsAxisId) {
                if (chartSpec.getAxisSpec(axisId) != null) {
                    chart.setAxisSpec(chartSpec.getAxisSpec(axisId), axisId);
                }
                if (containsMaxItem) {
                    chart.setAxisAlign(Paint.Align.RIGHT, axisId);
                    chart.setAxisSide(chart.getAlignAt(0), axisId);
                } else {
                    chart.setAxisAlign(Paint.Align.LEFT, axisId);
                    chart.setAxisSide(Paint.Align.LEFT, axisId);
                }
                chart.setAxisVisible(axisId, containsMaxItem);
            }
            // Series and style are appended together so their indexes stay paired.
            plotOptions.addSeries(item);
            chart.addStyle(style);
        }
        if (hasChanges) {
            if (chart.hasLegend()) {
                chart.relayoutLegend();
            }
            // Rect takes left, top, right, bottom, so insets index 1 becomes left, 0 top, 3 right
            // and 2 bottom.
            Rect bounds = new Rect(chart.getInsets()[1], chart.getInsets()[0],
                    chart.getInsets()[3], chart.getInsets()[2]);
            chart.getDataStore().updateLayout(getIds(), bounds);
        }
    }

    @Override
    public int getOffset(int i) {
        int[] location = locateSeries(i);
        AbstractChartRenderer child = children.get(location[0]);
        return child.getOffset(location[1]);
    }

    /**
     * Maps a series index of this renderer to {child index, series index within that child}.
     */
    private int[] locateSeries(int index) {
        // Subtracts each child's series count until the index fits; with child sizes 2 and 3,
        // index 3 gives {1, 1}. An index past the total yields the child count as the child index.
        int childIndex = 0;
        for (AbstractChartRenderer item : children) {
            int size = item.getPlotOptions().size();
            if (index < size) {
                break;
            }
            index -= size;
            childIndex++;
        }
        return new int[] {childIndex, index};
    }

    @Override
    public void drawItem(Canvas canvas, SeriesStyle style, float v, float v1, int index, Paint paint) {
        int[] location = locateSeries(index);
        children.get(location[0]).drawItem(canvas, style, v, v1, location[1], paint);
    }

    /**
     * A composite draws nothing itself. drawLabels routes each series to its child.
     */
    @Override
    public void drawPoints(Canvas canvas, Paint paint, float[] ref1, float[] ref2, SeriesStyle seriesStyle, float extra, int level, int baseRef, int compareRef) {
    }

    /**
     * Removes the child's series and styles and collects their row ids before dropping the child.
     */
    public final void removeChild(AbstractChartRenderer child) {
        ChartContext chartContext = child.getPlotOptions();
        ChartSpec chartSpec = child.getChart();
        Set<Integer> ids = new HashSet<Integer>();
        for (int i = 0; i < chartContext.size(); i++) {
            SlidingRangeStats item = chartContext.getSeries(i);
            SeriesStyle style = chartSpec.getStyle(i);
            plotOptions.removeSeries(item);
            chart.removeStyle(style);
            ids.add(style.getMaxItems());
        }
        children.remove(child);
        // A removed row id that no remaining style uses means the rows changed and need a new
        // layout.
        boolean hasChanges = false;
        Set<Integer> newIds = getIds();
        for (int current : ids) {
            if (!newIds.contains(current)) {
                hasChanges = true;
                break;
            }
        }
        if (hasChanges) {
            if (chart.hasLegend()) {
                chart.relayoutLegend();
            }
            Rect bounds = new Rect(chart.getInsets()[1], chart.getInsets()[0],
                    chart.getInsets()[3], chart.getInsets()[2]);
            chart.getDataStore().updateLayout(newIds, bounds);
        } else {
            // Rows are unchanged: each row of the removed child must keep a right-aligned axis; if
            // none remains, the first axis on that row becomes right-aligned, left-sided and
            // visible.
            boolean containsRightAlign;
            for (int i : ids) {
                containsRightAlign = false;
                int firstAxis = -1;
                for (Integer current : chart.getSeriesIdsOnAxis(i)) {
                    if (firstAxis == -1) {
                        firstAxis = current;
                    }
                    if (chart.getAxisAlign(current) == Paint.Align.RIGHT) {
                        containsRightAlign = true;
                        break;
                    }
                }
                if (!containsRightAlign) {
                    chart.setAxisAlign(Paint.Align.RIGHT, firstAxis);
                    chart.setAxisSide(Paint.Align.LEFT, firstAxis);
                    chart.setAxisVisible(firstAxis,true);
                }
            }
        }
    }

    /**
     * Swaps the child in place, then inserts the new series at the position of the old child's
     * first style, found by z-index, before removing the old ones, so the position is found while
     * the old styles still exist.
     */
    public final void replaceChild(AbstractChartRenderer oldChild, AbstractChartRenderer newChild) {
        int index = indexOfChild(oldChild);
        newChild.setParent(this);
        children.set(index, newChild);
        index = indexOfItem(oldChild.getChart().getStyle(0));
        ChartContext chartContext = newChild.getPlotOptions();
        ChartSpec chartSpec = newChild.getChart();
        // Inserting from last to first at one index keeps the new child's order: with series a and
        // b at index 2, b goes in first and a lands before it.
        for (int i = chartContext.size() - 1; i >= 0; i--) {
            SlidingRangeStats item = chartContext.getSeries(i);
            SeriesStyle style = chartSpec.getStyle(i);
            plotOptions.insertSeries(index, item);
            chart.insertStyle(index, style);
        }
        // The old child has already left children, so here removeChild drops its series and styles
        // and updates rows or axes.
        removeChild(oldChild);
    }
}

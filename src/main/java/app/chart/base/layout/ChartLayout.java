package app.chart.base.layout;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;

import app.chart.drawing.RowLayout;
import app.chart.plot.ChartSpec;
import app.chart.style.SeriesStyle;
import app.chart.ui.ChartResources;
import com.veldefen.common.NDChartTitleVisibility;
import plot.core.model.ChartDragger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Layout of a chart: its rows (panels), y axes (one per layer, with their scale), the x scale and
 * offset, margins and colours; converts chart values (bar position, price) to pixels and back.
 */
public class ChartLayout extends ChartSpec {
    public enum Orientation { HORIZONTAL, VERTICAL }

    /** Where the x axis is scrolled to (last visible bar) and whether it is kept inside the data. */
    public static class ScrollState {
        public double position;
        public boolean clampPosition = true;
    }

    public static final float gridOffset = 0.5f;

    public float density = ChartResources.density > 0 ? ChartResources.density : 1f;
    public int textColor = Color.LTGRAY;
    public int highlightColor = Color.YELLOW;
    public float dashWidth = 4 * density;
    public PathEffect dashEffect = new DashPathEffect(new float[] { dashWidth, dashWidth }, 0);
    public double barSpacing;
    public double xAxisScale = 1;
    public double xOffset;
    public float xLabelsPadding = 4 * density;
    public int touchSlop = (int) (8 * density);
    public final ScrollState scrollState = new ScrollState();
    public Orientation orientation = Orientation.HORIZONTAL;

    public final RowLayout rowLayout = new RowLayout();
    public int[] margins = { 20, 20, 10, 20 };
    public int[] insets = new int[4];
    public int marginsColor = Color.BLACK, borderColor = Color.GRAY, gridColor = Color.DKGRAY;
    public int xLabelsColor = Color.LTGRAY, rowTitleColor = Color.LTGRAY;
    public float labelsTextSize = 10 * density, rowTitleTextSize = 10 * density;
    public int legendHeight = (int) (15 * density);
    public int xLabelSpacing = (int) (60 * density);
    public int defaultYLabelsCount = 5;
    public double spacing = 0.2;
    public float anchorRadius = 6 * density;
    public boolean borderVisible = true, scaleHandleVisible = true, showCustomTextGrid;
    public boolean showGridX = true, showGridY = true, showLegend = true, showXLabels = true;
    public boolean panEnabled = true, zoomEnabled = true, touchBlocked, fullSize;
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public double xAxisMin, xAxisMax;
    public final Map<Double, String> xTextLabels = new TreeMap<>();
    public final Map<Integer, String> rowTitles = new HashMap<>();

    /** One y axis: the scale of the series drawn on it, its side and the row (layer) it lies in. */
    public static class Axis {
        public double min = Double.MAX_VALUE, max = Double.MAX_VALUE;
        public boolean autoScale = true, visible = true, labelsVisible = true, enabled = true;
        public Paint.Align align = Paint.Align.RIGHT, labelsAlign = Paint.Align.RIGHT;
        public int layer, labelsColor = Color.LTGRAY;
        public Integer labelsCount;
        public final Map<Double, String> valueLabels = new TreeMap<>();
        public final Map<Double, Integer> valueLabelColors = new HashMap<>();
    }
    public final Map<Integer, Axis> axes = new TreeMap<>();

    public Axis axis(int id) {
        Axis a = axes.get(id);
        if (a == null) {
            a = new Axis();
            a.layer = id;
            axes.put(id, a);
        }
        return a;
    }

    // --- series styles (ChartSpec) -------------------------------------------------------------
    public SeriesStyle getSeriesStyle(int index) { return getStyle(index); }
    public SeriesStyle getSeriesStyleAt(int index) { return getStyle(index); }
    public SeriesStyle[] getSeriesStyles() { return getStyles(); }

    /** Axis ids of the series styles, in style order. */
    public Set<Integer> getUsedAxes() {
        Set<Integer> ids = new LinkedHashSet<>();
        for (SeriesStyle s : styles) ids.add(s.getYAxis());
        return ids;
    }
    /** A y axis goes with the last series style drawn on it (a removed compared symbol leaves no axis without a row). */
    @Override
    public void removeStyle(SeriesStyle style) {
        super.removeStyle(style);
        if (!getUsedAxes().contains(style.getYAxis())) axes.remove(style.getYAxis());
    }
    /** The axes of the series styles: an axis looked up by a row's id alone has no range to label. */
    public Set<Integer> getYAxes() {
        return getUsedAxes();
    }
    public List<Integer> getSeriesIdsOnAxis(int axisId) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < styles.size(); i++) if (styles.get(i).getYAxis() == axisId) ids.add(i);
        return ids;
    }
    /** Axes lying in a layer (row). */
    public List<Integer> getIndices(int layer) {
        List<Integer> ids = new ArrayList<>();
        for (Integer a : getYAxes()) if (getYAxisLayer(a) == layer) ids.add(a);
        return ids;
    }
    /** First axis of a layer, or the layer id itself when none is set. */
    public int getPrimaryYAxis(int layer) {
        List<Integer> ids = getIndices(layer);
        return ids.isEmpty() ? layer : ids.get(0);
    }

    // --- axes ----------------------------------------------------------------------------------
    public double getYAxisMin(int axis) { return axis(axis).min; }
    public double getYAxisMax(int axis) { return axis(axis).max; }
    public void setYAxisMin(double v, int axis) { axis(axis).min = v; }
    public void setYAxisMax(double v, int axis) { axis(axis).max = v; }
    /** The row of an axis: the layer of the series drawn on it, else the one stored with the axis. */
    public int getYAxisLayer(int axis) {
        for (SeriesStyle s : styles) if (s.getYAxis() == axis) return s.getLayer();
        return axis(axis).layer;
    }
    public boolean isAutoScale(int axis) { return axis(axis).autoScale; }
    public Paint.Align getAxisAlign(int axis) { return axis(axis).align; }
    public Paint.Align getAxisAlign(Integer axis) { return axis(axis.intValue()).align; }
    public Paint.Align getYAxisAlign(int axis) { return axis(axis).align; }
    public Paint.Align getAlignAt(int axis) { return axis(axis).align; }
    public void setAxisAlign(Paint.Align a, int axis) { axis(axis).align = a; }
    public void setAxisSide(Paint.Align a, int axis) { axis(axis).align = a; axis(axis).labelsAlign = a; }
    public void setAxisVisible(int axis, boolean v) { axis(axis).visible = v; }
    public Paint.Align getYLabelsAlign(int axis) { return axis(axis).labelsAlign; }
    public int getYLabelsColor(int axis) { return axis(axis).labelsColor; }
    public Integer getYLabelsCount(int axis) {
        Integer c = axis(axis).labelsCount;
        return c == null ? defaultYLabelsCount : c;
    }
    public boolean getYLabelsVisible(int axis) { return axis(axis).labelsVisible; }
    public Axis getAxisSpec(int axis) { return axes.get(axis); }
    public void setAxisSpec(Axis spec, int axis) { axes.put(axis, spec); }
    /** Whether the row's y range follows its data; a vertical pan or pinch turns it off. */
    public boolean isEnabledAt(int row) { return axis(row).autoScale; }
    public void setEnabledAt(int row, boolean v) { axis(row).autoScale = v; }

    /**
     * Clears the value labels of an axis before its series are drawn again. The range itself is
     * left as computeRange set it.
     */
    public void prepareYAxis(int axis) {
        Axis a = axis(axis);
        a.valueLabels.clear();
        a.valueLabelColors.clear();
    }
    /** A flat range (one value) is widened so the axis keeps a height. */
    public void refreshYAxis(int axis) {
        Axis a = axis(axis);
        if (a.min != Double.MAX_VALUE && a.max != Double.MAX_VALUE && a.min == a.max) {
            double d = a.min == 0 ? 1 : Math.abs(a.min) * 0.01;
            a.min -= d;
            a.max += d;
        }
    }

    public void putValueLabel(float value, String label, int axis) { axis(axis).valueLabels.put((double) value, label); }
    public void putValueLabelColor(float value, int color, int axis) { axis(axis).valueLabelColors.put((double) value, color); }
    public Double[] getValueLabelPositions(int axis) { return axis(axis).valueLabels.keySet().toArray(new Double[0]); }
    public String getValueLabel(double value, int axis) { return axis(axis).valueLabels.get(value); }
    public String getValueLabel(Double value, int axis) { return axis(axis).valueLabels.get(value); }
    public int getValueLabelColor(Double value, int axis) {
        Integer c = axis(axis).valueLabelColors.get(value);
        return c == null ? textColor : c;
    }
    public PathEffect getValueLinePathEffect() { return dashEffect; }

    public double getXAxisMin() { return xAxisMin; }
    public double getXAxisMax() { return xAxisMax; }
    public String getXTextLabel(Double x) { return xTextLabels.get(x); }
    public Double[] getXTextLabelLocations() { return xTextLabels.keySet().toArray(new Double[0]); }

    // --- value <-> pixel -----------------------------------------------------------------------
    /** Bar position and price to pixels, in the row of the layer, on the scale of the axis. */
    public float[] toScreenPoint(double[] value, int axis, int layer) {
        Rect row = rowLayout.getRow(layer);
        if (row == null) row = rowLayout.defaultRect;
        Axis a = axis(axis);
        float x = (float) (row.left + xOffset + (value[0] - firstBar()) * xAxisScale);
        float y = row.bottom;
        if (a.min != Double.MAX_VALUE && a.max != Double.MAX_VALUE && a.max != a.min) {
            y = (float) (row.bottom - (value[1] - a.min) * row.height() / (a.max - a.min));
        }
        return new float[] { x, y };
    }
    public float[] toScreen(double[] value, int axis, int layer) { return toScreenPoint(value, axis, layer); }

    /** Pixels to bar position and price, within a row spanning top..bottom, on the first axis. */
    public double[] convertPoint(float sx, float sy, int top, int bottom) {
        Axis a = axis(getPrimaryYAxis(0));
        Rect row = rowLayout.getRow(0);
        if (row == null) row = rowLayout.defaultRect;
        double x = firstBar() + (sx - row.left - xOffset) / (xAxisScale == 0 ? 1 : xAxisScale);
        double y = a.min + (bottom - sy) * (a.max - a.min) / Math.max(1, bottom - top);
        return new double[] { x, y };
    }

    /** The y of the line through p1 and p2 at x. */
    public float clampY(float[] p1, float[] p2, double x) {
        if (p2[0] == p1[0]) return p2[1];
        return (float) (p1[1] + (x - p1[0]) * (p2[1] - p1[1]) / (p2[0] - p1[0]));
    }
    public float interpolateY(float[] p1, float[] p2, int x) { return clampY(p1, p2, x); }
    public float interpolate(float[] p1, float[] p2, double x) { return clampY(p1, p2, x); }

    // --- looks ---------------------------------------------------------------------------------
    public RowLayout getRowLayout() { return rowLayout; }
    public RowLayout getDataStore() { return rowLayout; }
    public int[] getInsets() { return insets; }
    public int[] getMargins() { return margins; }
    public int getMarginsColor() { return marginsColor; }
    public int getBorderColor() { return borderColor; }
    public int getGridColor() { return gridColor; }
    public boolean isBorderVisible() { return borderVisible; }
    public boolean isScaleHandleVisible() { return scaleHandleVisible; }
    public boolean isShowCustomTextGrid() { return showCustomTextGrid; }
    public boolean isShowGridX() { return showGridX; }
    public boolean isShowGridY() { return showGridY; }
    public boolean isShowLegend() { return showLegend; }
    public boolean isShowXLabels() { return showXLabels; }
    public boolean isPanEnabled() { return panEnabled; }
    public boolean isZoomEnabled() { return zoomEnabled; }
    public boolean isFullSize() { return fullSize; }
    public boolean isTouchBlocked() { return touchBlocked; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public int getLegendHeight() { return legendHeight; }
    public int getXLabelSpacing() { return xLabelSpacing; }
    public Paint.Align getXLabelsAlign() { return xLabelsAlign; }
    public int getXLabelsColor() { return xLabelsColor; }
    public int getDefaultYLabelsCount() { return defaultYLabelsCount; }
    public double getSpacing() { return spacing; }
    public float getAnchorRadius() { return anchorRadius; }
    public CharSequence getRowTitle(int row) { return rowTitles.get(row); }
    public int getRowTitleColor() { return rowTitleColor; }
    public float getRowTitleTextSize() { return rowTitleTextSize; }
    public Orientation getOrientation() { return orientation; }
    public void relayoutLegend() { rowLayout.relayout(); }

    // --- visible range (pan and zoom) ---------------------------------------------------------
    /** Bar drawn at the row's left edge: the series are drawn from the whole bar at xAxisMin. */
    public int firstBar() { return Math.max(0, (int) xAxisMin); }

    /** Start of the visible bar range (ChartTarget.moveTo). */
    public void setOffsetX(double start) { xAxisMin = start; }
    /** End of the visible bar range (ChartTarget.moveTo). */
    public void setOffsetY(double end) { xAxisMax = end; }
    /** Bottom of an axis' visible price range (ChartTarget.scaleAt). */
    public void setScaleX(double low, int axis) { axis(axis).min = low; }
    /** Top of an axis' visible price range (ChartTarget.scaleAt). */
    public void setScaleY(double high, int axis) { axis(axis).max = high; }

    public double getStartValue() { return xAxisMin; }
    public double getEndValue() { return xAxisMax; }
    public double getLowerBound(int axis, boolean visible) { return axis(axis).min; }
    public double getUpperBound(int axis, boolean visible) { return axis(axis).max; }

    /**
     * Pan and zoom limits {first bar, last bar, low, high}, set by the chart when its data
     * changes; null while it has none. Equal y limits leave the y range free.
     */
    public double[] dataLimits;
    public double[] getAxisLimits() { return dataLimits; }
    public double[] getDataBounds() { return dataLimits; }
    /** Bars the view may be scrolled or zoomed past the newest one: the overscroll at the last draw's scale. */
    public double margin;
    /** Room to the right of the newest bar, in pixels (the chart view's right overscroll). */
    public float overscroll;

    public boolean canAdjustX() { return panEnabled; }
    public boolean canAdjustY() { return panEnabled; }
    public boolean canScaleX() { return zoomEnabled; }
    public boolean canScaleY() { return zoomEnabled; }

    // --- touch ---------------------------------------------------------------------------------
    /** Touch tolerance of the hit tests, in pixels. */
    public float scaleX = 10 * density;
    /** Pixels per bar, as the last draw laid out the x axis. */
    public double scaleY = 1;
    /** Left of the chart in the view's touch coordinates. */
    public float originX;
    public final ChartDragger dragger = new ChartDragger();
    public NDChartTitleVisibility titleVisibility;

    public NDChartTitleVisibility getTitleVisibility() { return titleVisibility; }

    public int getPlotWidth() {
        Rect row = rowLayout.getRow(getFirstRow());
        return row == null ? rowLayout.defaultRect.width() : row.width();
    }

    public int getFirstRow() {
        for (Integer id : rowLayout.getRowIds()) return id;
        return 0;
    }

    /** Axes of the series drawn in a row, in style order. */
    public List<Integer> getVisibleIndices(int row) {
        List<Integer> ids = new ArrayList<>();
        for (SeriesStyle s : styles) {
            if (s.getLayer() == row && !ids.contains(s.getYAxis())) ids.add(s.getYAxis());
        }
        return ids;
    }

    /** The first axis of a row, or the row id when no series lies in it. */
    public int getLayoutIndex(int row) {
        List<Integer> ids = getVisibleIndices(row);
        return ids.isEmpty() ? row : ids.get(0);
    }

    /** Pixels of the view to bar position and price, on an axis of a row. */
    public double[] toDataPoint(float sx, float sy, int axis, int row) {
        Rect r = rowLayout.getRow(row);
        if (r == null) r = rowLayout.defaultRect;
        Axis a = axis(axis);
        double x = firstBar() + (sx - r.left - xOffset) / (xAxisScale == 0 ? 1 : xAxisScale);
        double y = a.min + (r.bottom - sy) * (a.max - a.min) / Math.max(1, r.height());
        return new double[] { x, y };
    }

    /** The price span of a number of pixels on an axis of a row. */
    public double computePrice(int row, int axis, double pixels) {
        Rect r = rowLayout.getRow(row);
        if (r == null) r = rowLayout.defaultRect;
        Axis a = axis(axis);
        return pixels * (a.max - a.min) / Math.max(1, r.height());
    }

    /** Rows the user picked (a tap on the row's handle). */
    public final Map<Integer, Boolean> rowFlags = new HashMap<>();
    public final Selection selection = new Selection();

    /** The row last picked. */
    public static class Selection {
        public int row = -1;

        public void select(int row) { this.row = row; }
    }

    public boolean isIndexSelected(int row) { return Boolean.TRUE.equals(rowFlags.get(row)); }
    public void setIndexFlag(int row, Boolean flag) { rowFlags.put(row, flag); }
    public Selection getSelection() { return selection; }

    // --- trading lines (MainChartTradingHelper) ------------------------------------------------
    /** Size unit of the trading arrows and anchors, in pixels. */
    public float unitSize = 16 * density;

    /** Rows are keyed by layer. */
    public int getSlotIndex(int layer) { return layer; }
    public double getMinY() { return getLowerY(0); }
    public double getMaxY() { return getUpperY(0); }
    public double getUpperY(int layer) { return axis(getPrimaryYAxis(layer)).max; }
    public double getLowerY(int layer) { return axis(getPrimaryYAxis(layer)).min; }
    public void setUpperLimit(double value, int layer) { axis(getPrimaryYAxis(layer)).max = value; }
    public void setLowerLimit(double value, int layer) { axis(getPrimaryYAxis(layer)).min = value; }
    /** The auto-scale flag of a row's axis. */
    public void setFlagAt(int slot, boolean autoScale) { axis(getPrimaryYAxis(slot)).autoScale = autoScale; }
    /** The price span of the given pixels in the row of the slot, on the layer's axis. */
    public double computeOffset(int slot, int layer, float pixels) {
        Axis a = axis(getPrimaryYAxis(layer));
        Rect row = rowLayout.getRow(slot);
        return row == null || row.height() == 0 ? 0 : (a.max - a.min) * pixels / row.height();
    }
}

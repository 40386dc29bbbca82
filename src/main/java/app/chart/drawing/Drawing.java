/*
 * Holds what every chart drawing shares: line type, color, scale index, label, z-order,
 * visibility, and start and end points whose x is a time index and y a value. Subclasses override
 * copy, the name methods, isVertical and movePoints, and reuse copyPropertiesTo for the shared
 * fields. Dragging takes two steps: setAnchor records the grab point, then each movePoints call
 * moves a selected end point or shifts the whole line.
 */
package app.chart.drawing;

import app.chart.series.ChartPanel;
import app.chart.ui.ChartResources;
import app.chart.model.ChartPoint;

import com.veldefen.android.chart.R;

public class Drawing implements ChartRenderer, Comparable<Drawing> {
    public String label;
    public int zOrder;
    public transient String cachedName;

    public int lineType;
    /**
     * This value lasts only until the constructor, which every constructor reaches, replaces it
     * with the chart panel's default line color.
     */
    public int color = -16711936;

    public boolean visible = true;
    public transient boolean selected;

    public int scaleIndex;

    public ChartPoint startPoint, endPoint;
    public ChartPoint anchorPoint;

    public transient boolean dirty;
    public final int initialTimeScale;

    public Drawing(int initialTimeScale) {
        this.initialTimeScale = initialTimeScale;
        this.color = ChartPanel.getInstance().getDefaultLineColor();
    }

    public Drawing(int lineType, int initialTimeScale) {
        this(initialTimeScale);
        this.lineType = lineType;
    }

    public Drawing clearPoints() {
        startPoint = endPoint = null;
        return this;
    }

    /**
     * Copies color, scale index, line type, label and copies of both points into the target, then
     * returns the target. Visible, zOrder and anchorPoint keep the target's own values, and a null
     * source point leaves the target's point as it was.
     */
    public Drawing copyPropertiesTo(Drawing copy) {
        copy.color = color;
        copy.setScaleIndex(getScaleIndex());
        copy.lineType = lineType;

        if (startPoint != null) {
            copy.startPoint = startPoint.copy();
        }
        if (endPoint != null) {
            copy.endPoint = endPoint.copy();
        }
        copy.label = label;
        return copy;
    }

    /**
     * The name is computed from getTypeName on the first call and then cached until resetCache, so
     * a change of line type shows only after that.
     */
    public String getDisplayName() {
        if (cachedName != null) {
            return cachedName;
        }
        cachedName = "" + getTypeName();
        return cachedName;
    }

    public String getLabel() {
        return label;
    }

    public ChartPoint getStartPoint() {
        return startPoint;
    }

    public ChartPoint getEndPoint() {
        return endPoint;
    }

    public void resetCache() {
        cachedName = null;
    }

    public void setStartPoint(double timeIndex, double value) {
        startPoint = new ChartPoint(0.0, value, timeIndex);
    }

    public void setScaleIndex(int scaleIndex) {
        this.scaleIndex = scaleIndex;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getInitialTimeScale() {
        return initialTimeScale;
    }

    /**
     * Line types 3, 0, 1, 11 and 4 map to string resources; any other type yields an empty string.
     */
    public String getTypeName() {

        switch (lineType) {
            case 3:
                return ChartResources.resources.getString(R.string.close_line);
            case 0:
                return ChartResources.resources.getString(R.string.low_line);
            case 1:
                return ChartResources.resources.getString(R.string.high_line);
            case 11:
                return ChartResources.resources.getString(R.string.high_low_line);
            case 4:
                return ChartResources.resources.getString(R.string.freehand_line);
        }
        return "";
    }

    public void setEndPoint(double timeIndex, double value) {
        endPoint = new ChartPoint(0.0, value, timeIndex);
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public boolean isVertical() {
        return lineType == 5;
    }

    public int getLineType() {
        return lineType;
    }

    public boolean isExtendable() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Gives the change in value over the change in time index: start (10, 5) and end (20, 25) give
     * (5 - 25) / (10 - 20) = 2. Line type 5 returns 0 without dividing.
     */
    public double getSlope() {
        if (isVertical()) {
            return 0.0;
        } else {
            return (startPoint.y - endPoint.y) /
                    (startPoint.x - endPoint.x);
        }
    }

    /**
     * On that line, x = 15 gives 2 * (15 - 10) + 5 = 15.
     */
    public final double getYForX(double x) {
        return getSlope() * (x - startPoint.x) + startPoint.y;
    }

    public int getColor() {
        return color;
    }

    /**
     * Sorts by descending zOrder: this at 2 against another at 5 gives 3, so the higher zOrder
     * sorts first.
     */
    @Override
    public int compareTo(Drawing another) {
        return another.zOrder - zOrder;
    }

    public Drawing copy() {
        Drawing copy = new Drawing(initialTimeScale);
        copyPropertiesTo(copy);
        return copy;
    }

    /**
     * A selected start point takes precedence over a selected end point. Shifting the whole line
     * needs anchorPoint, which setAnchor sets.
     */
    public void movePoints(double timeIndex, double value) {
        if (startPoint.isSelected()) {
            startPoint.moveTo(timeIndex, value);
        } else if (endPoint.isSelected()) {
            endPoint.moveTo(timeIndex, value);
        } else {
            // Nothing selected: translate the whole line by the anchor's offset
            double dx = timeIndex - anchorPoint.x;
            double dy = value - anchorPoint.y;

            startPoint.x += dx;
            endPoint.x += dx;

            startPoint.y += dy;
            endPoint.y += dy;

            // Moving the anchor makes each call's offset incremental: anchor (10, 100) dragged to
            // (12, 103) shifts both points by (2, 3), and a later drag to (13, 103) shifts them by
            // (1, 0).
            anchorPoint.x = timeIndex;
            anchorPoint.y = value;
        }
    }

    @Override
    public String toString() {
        return "" +
                getScaleIndex() +
                ", color=" + color +
                ", slope=" + getSlope() +
                "" + endPoint +
                "" + startPoint +
                ", initialTimeScale=" + initialTimeScale +
                "}" + '@' + hashCode();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Puts the grab point on the line, so the equal shifts applied to the points and the anchor
     * keep it on the line.
     */
    public void setAnchor(ChartPoint anchor) {
        anchor.y = getYForX(anchor.x);
        anchorPoint = anchor;
    }

    public boolean hasDifferentTimeScale(int timeScale) {
        return initialTimeScale != timeScale;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public ChartPoint[] getPoints() {
        return new ChartPoint[]{startPoint, endPoint};
    }

    public int getScaleIndex() {
        return scaleIndex;
    }
}

/*
 * Extends the two-point shape with a third point: the third setPoint call, and any later one,
 * places thirdPoint. getPoints and copy include thirdPoint once it exists. Dragging a corner can
 * pull thirdPoint along, and dragging the body shifts all three points by the anchor offset.
 */
package app.chart.drawing;

import app.chart.ui.ChartResources;
import app.chart.model.ChartPoint;

import com.veldefen.android.chart.R;

public class TriangleShape extends ShapeDrawing {
    public ChartPoint thirdPoint;

    public TriangleShape(int lineType, int initialTimeScale) {
        super(lineType, initialTimeScale);
    }

    public TriangleShape(int initialTimeScale) {
        super(initialTimeScale);
    }

    @Override
    public Drawing copy() {
        TriangleShape cp = new TriangleShape(getInitialTimeScale());
        super.copyPropertiesTo(cp);
        if (thirdPoint != null) {
            cp.thirdPoint = thirdPoint.copy();
        }
        return cp;
    }

    @Override
    public int getShapeCode() {
        return 23;
    }

    @Override
    public void setPoint(double timeIndex, double value) {
        if (getStartPoint() != null && getEndPoint() != null) {
            thirdPoint = new ChartPoint(0.0, value, timeIndex);
        } else {
            super.setPoint(timeIndex, value);
        }
    }

    public ChartPoint getThirdPoint() {
        return thirdPoint;
    }

    @Override
    public String getDisplayName() {
        if (cachedName == null) {
            cachedName = ChartResources.resources.getString(R.string.shapes_triangle);
        }
        return cachedName;
    }

    @Override
    public void movePoints(double timeIndex, double value) {
        // Grabbing the start or end corner before a third point exists creates a selected one at
        // the pointer, so the branches below can use it.
        if (startPoint.isSelected() || endPoint.isSelected()) {
            if (thirdPoint == null) {
                thirdPoint = new ChartPoint(timeIndex, value);
                thirdPoint.setSelected(true);
            }
        }
        if (startPoint.isSelected()) {
            startPoint.moveTo(timeIndex, value);
            if (thirdPoint.isSelected()) {
                // The selected third point follows the dragged time index but takes the other
                // corner's value: dragging start to (30, 50) while the end point has value 80 puts
                // the third point at (30, 80).
                thirdPoint.moveTo(timeIndex, endPoint.getY());
            }
        } else if (endPoint.isSelected()) {
            endPoint.moveTo(timeIndex, value);
            if (thirdPoint.isSelected()) {
                thirdPoint.moveTo(timeIndex, startPoint.getY());
            }
        } else if (thirdPoint.isSelected()) {
            thirdPoint.moveTo(timeIndex, value);
        } else {
            // Shifting the body needs anchorPoint from setAnchor and an existing thirdPoint.
            double dx = timeIndex - anchorPoint.x;
            double dy = value - anchorPoint.y;

            startPoint.x += dx;
            endPoint.x += dx;
            thirdPoint.x += dx;

            startPoint.y += dy;
            endPoint.y += dy;
            thirdPoint.y += dy;

            anchorPoint.x = timeIndex;
            anchorPoint.y = value;
        }
    }

    @Override
    public ChartPoint[] getPoints() {
        return thirdPoint != null ? new ChartPoint[]{startPoint, endPoint, thirdPoint} :
                new ChartPoint[]{startPoint, endPoint};
    }
}

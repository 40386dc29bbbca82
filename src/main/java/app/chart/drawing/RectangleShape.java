/*
 * Defines the rectangle shape: it takes two points through ShapeDrawing.setPoint, reports shape
 * code 21, and reads its display name once from the string resources.
 */
package app.chart.drawing;

import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

public class RectangleShape extends ShapeDrawing {
    public RectangleShape(int lineType, int initialTimeScale) {
        super(lineType, initialTimeScale);
    }

    public RectangleShape(int initialTimeScale) {
        super(initialTimeScale);
    }

    @Override
    public Drawing copy() {
        // Only the time scale goes through the constructor; the line type and other shared fields
        // arrive in copyPropertiesTo.
        RectangleShape cp = new RectangleShape(getInitialTimeScale());
        super.copyPropertiesTo(cp);
        return cp;
    }

    @Override
    public int getShapeCode() {
        return 21;
    }

    @Override
    public String getDisplayName() {
        if (cachedName == null) {
            cachedName = ChartResources.resources.getString(R.string.shapes_rectangle);
        }
        return cachedName;
    }
}

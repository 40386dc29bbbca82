/*
 * Defines the arrow shape: it takes two points through ShapeDrawing.setPoint, reports shape code
 * 24, and reads its display name once from the string resources.
 */
package app.chart.drawing;

import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

public class ArrowShape extends ShapeDrawing {
    public ArrowShape(int lineType, int initialTimeScale) {
        super(lineType, initialTimeScale);
    }

    public ArrowShape(int initialTimeScale) {
        super(initialTimeScale);
    }

    @Override
    public Drawing copy() {

        ArrowShape cp = new ArrowShape(getInitialTimeScale());
        // The copy starts with the default color and line type, and this call then overwrites them
        // with this shape's values.
        super.copyPropertiesTo(cp);
        return cp;
    }

    @Override
    public int getShapeCode() {
        return 24;
    }

    @Override
    public String getDisplayName() {
        if (cachedName == null) {
            cachedName = ChartResources.resources.getString(R.string.shapes_arrow);
        }
        return cachedName;
    }
}

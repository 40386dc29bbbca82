/*
 * Defines the ellipse shape: it takes two points through ShapeDrawing.setPoint, reports shape code
 * 22, and shows a name from the string resources.
 */
package app.chart.drawing;

import app.chart.ui.ChartResources;

import com.veldefen.android.chart.R;

public class EllipseShape extends ShapeDrawing {
    public EllipseShape(int lineType, int initialTimeScale) {
        super(lineType, initialTimeScale);
    }

    public EllipseShape(int initialTimeScale) {
        super(initialTimeScale);
    }

    @Override
    public Drawing copy() {
        EllipseShape cp = new EllipseShape(getInitialTimeScale());
        super.copyPropertiesTo(cp);
        return cp;
    }

    @Override
    public int getShapeCode() {
        return 22;
    }

    @Override
    public String getDisplayName() {
        // The name is loaded on first use and kept until resetCache clears cachedName.
        if (cachedName == null) {
            cachedName = ChartResources.resources.getString(R.string.shapes_ellipse);
        }
        return cachedName;
    }
}

/*
 * Base for two-point shapes: setPoint fills the start point on the first call and the end point on
 * the second, and any later call changes nothing. getShapeCode returns 0 unless a subclass
 * overrides it.
 */
package app.chart.drawing;

public abstract class ShapeDrawing extends Drawing {

    public ShapeDrawing(int lineType, int initialTimeScale) {
        super(lineType, initialTimeScale);
    }

    public ShapeDrawing(int initialTimeScale) {
        super(initialTimeScale);
    }

    public void setPoint(double timeIndex, double value) {
        if (getStartPoint() == null) {
            setStartPoint(timeIndex, value);
        } else {
            if (getEndPoint() == null) {
                setEndPoint(timeIndex, value);
            }
        }
    }

    public int getShapeCode() {
        return 0;
    }
}

package plot.core.model;

/**
 * The chart's crosshair: a point (bar position, price, row) the user drags across the chart. It
 * follows touches only while enabled; active marks a touch that grabbed it.
 */
public class ChartDragger {
    public boolean enabled;
    public boolean active;
    public double x;
    public double y;
    public int pane = -1;

    /** A touch at (x, y) grabs the crosshair when it lies within the tolerances of either line. */
    public boolean isHitAt(double x, double y, double xTolerance, double yTolerance) {
        return Math.abs(x - this.x) <= xTolerance || Math.abs(y - this.y) <= yTolerance;
    }

    public void drag(double x, double y, int pane) {
        this.x = x;
        this.y = y;
        this.pane = pane;
    }
}

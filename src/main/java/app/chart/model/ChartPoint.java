package app.chart.model;

/** A point of a drawing in chart units: x (bar position / time) and y (price), with its edit state. */
public class ChartPoint {
    public double x;
    public double y;
    public double time;
    public double value;
    public boolean movable = true;
    public boolean adjustable = true;
    public boolean active;
    public boolean visible = true;
    public boolean pending;
    public boolean locked;
    public boolean selected;
    public boolean callout;

    public ChartPoint() {}

    public ChartPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public ChartPoint(double x, double y, double time) {
        this(x, y);
        this.time = time;
    }

    public void moveTo(double x, double y) {
        if (locked) return;
        this.x = x;
        this.y = y;
    }

    public ChartPoint copy() {
        ChartPoint p = new ChartPoint(x, y);
        p.time = time; p.value = value; p.movable = movable; p.adjustable = adjustable;
        p.active = active; p.visible = visible; p.pending = pending; p.locked = locked;
        p.selected = selected; p.callout = callout;
        return p;
    }

    public double[] getPosition() { return new double[] { x, y }; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getTime() { return time; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean hasCallout() { return callout; }

    /** Whether a touch at (x, y) grabs this point, within xTolerance bars and yTolerance price. */
    public boolean adjustedValue(double x, double y, double xTolerance, double yTolerance) {
        return Math.abs(this.x - x) <= xTolerance && Math.abs(this.y - y) <= yTolerance;
    }

    /** Marks the point grabbed by the touch, so a drag moves it alone (Drawing.movePoints). */
    public void setValue(boolean grabbed) {
        this.selected = grabbed;
        this.active = grabbed;
    }
}

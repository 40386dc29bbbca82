package app.chart.xml;

/** One level of a Fibonacci tool (e.g. 0.618) and whether it is shown. */
public class PercentPoint {
    public final double value;
    public final boolean visible;

    public PercentPoint(double value, boolean visible) {
        this.value = value;
        this.visible = visible;
    }

    public double getValue() {
        return value;
    }

    public boolean isVisible() {
        return visible;
    }
}

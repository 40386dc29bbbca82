package app.chart.style;

/** How a series point is shown. */
public enum PointStyle {
    POINT
}

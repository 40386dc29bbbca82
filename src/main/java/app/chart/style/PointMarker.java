package app.chart.style;

public abstract class PointMarker {
}

package app.chart.drawing;

public interface ChartRenderer {
}

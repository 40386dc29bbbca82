package app.chart.model;

public class ChartPoint {
}

package app.chart.base.layout;

public class ChartLayout {
}

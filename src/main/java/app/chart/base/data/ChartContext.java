package app.chart.base.data;

public class ChartContext {
}

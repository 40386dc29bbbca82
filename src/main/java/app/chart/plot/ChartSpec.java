package app.chart.plot;

public class ChartSpec {
}

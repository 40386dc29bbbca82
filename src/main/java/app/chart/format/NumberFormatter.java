package app.chart.format;

public class NumberFormatter {
}

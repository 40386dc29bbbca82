package app.chart.common;

public class ColorParser {
}

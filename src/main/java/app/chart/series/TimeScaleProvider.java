/*
 * Supplies the current time scale as an int; AbstractChartPlot reads it each time it builds a key
 * or opens market data.
 */
package app.chart.series;

public interface TimeScaleProvider {
   int getTimeScale();
}

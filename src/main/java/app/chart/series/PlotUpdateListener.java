package app.chart.series;

import app.chart.series2.ChartSeries;

public interface PlotUpdateListener {
   /**
    * Called after the plot already holds the new series; previous is the series it replaced.
    */
   void onPlotReplaced(AbstractChartPlot plot, ChartSeries previous);
}

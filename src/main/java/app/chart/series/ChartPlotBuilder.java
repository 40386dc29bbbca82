/*
 * Builds a new price plot for a chosen chart type and hands it to switchPlotAsync from the base
 * class. Most types are built synchronously from the application chart database, using the current
 * data key, market, values and x offset. Heikin-Ashi is passed to a background task that reports
 * through the same listener and callback. For any other type nothing is built and the callback is
 * not called.
 */
package app.chart.series;

import com.veldefen.common.NDChartInstrument;
import com.veldefen.common.NDChartType;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.output.StudyManager;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartDataListener;
import app.chart.key.ChartKey;
import app.chart.feed.ChartService;
import app.chart.ui.ChartTypeHandler;
import app.chart.ui.HeikinAshiTask;
import app.chart.series2.ChartPlotBase;

import java.util.concurrent.Executor;

public class ChartPlotBuilder extends AbstractChartPlot {
   public ChartPlotBuilder(NDChartInstrument instrument, TimeScaleProvider timeScaleSource, int index, ChartService context, ChartDataListener.FullChartListener marketSource) {
      super(instrument, timeScaleSource, index, context, marketSource);
   }

   @Override
   public double[] getValues() {
      return null;
   }

   /**
    * Needs a plot already installed, because getDataKey and getOffset read it; the market may be
    * null if no subscription is open.
    */
   public void buildPlot(NDChartType type, ChartHost host, Executor executor, PlotUpdateListener listener, ChartTypeHandler.ChartTypeCallback callback) {
      ChartKey key = this.getDataKey();
      ChartData market = this.getMarket();
      this.getBoxedBarCount();
      double[] values = this.getValues();
      ApplicationChartDatabase database = host.getApplicationChartDatabase();
      // The new plot is built with the current plot's x offset.
      int offset = this.getOffset();
      ChartPlotBase plot;
      if(type == NDChartType.CANDLE_STICK) {
         plot = database.buildNewCandleStickChartPlot(values, key, market, offset);
      } else if(type == NDChartType.OHLC) {
         plot = database.buildNewOHLCChartPlot(values, key, market, offset);
      } else if(type == NDChartType.HLC) {
         plot = database.buildNewHLCChartPlot(values, key, market, offset);
      } else if(type == NDChartType.LINE_CHART) {
         plot = database.buildNewLineChartPlot(values, key, market, offset);
      } else if(type == NDChartType.LINE_AREA_CHART) {
         plot = database.buildNewLineAreaChartPlot(values, key, market, offset);
      } else if(type == NDChartType.LINE_DOT) {
         plot = database.buildNewLineDotChartPlot(values, key, market, offset);
      } else if(type == NDChartType.HEIKIN_ASHI) {
         // Heikin-Ashi plots are built in the background and delivered through the callback
         (new HeikinAshiTask(this, host, listener, callback)).executeAsync(executor);
         plot = null;
      } else if(type == NDChartType.BAR_CHART) {
         plot = database.buildNewBarChartPlot(values, key, market, offset);
      } else {
         plot = null;
      }

      // Skipped for Heikin-Ashi and for unknown types; study conversion or the direct swap is left
      // to switchPlotAsync.
      if(plot != null) {
         StudyManager studyManager = host.getChartConfig();
         this.switchPlotAsync(executor, plot, studyManager, listener, callback);
      }

   }
}

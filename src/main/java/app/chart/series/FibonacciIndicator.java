/*
 * Plots no series data of its own: calculation is handed straight to ChartPlotBuilder, and both
 * value accessors return null instead of a result.
 */
package app.chart.series;

import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.ChartDataListener.FullChartListener;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import app.chart.feed.ChartService;
import app.chart.xml.ChartIndicator;

public class FibonacciIndicator extends ChartPlotBuilder {

  public FibonacciIndicator(NDChartInstrument pair, TimeScaleProvider timeScaleProvider, int timeScale, ChartService market, FullChartListener dataListener) {
    super(pair, timeScaleProvider, timeScale, market, dataListener);
  }
  
  @Override
  final public void calculate(CheckThread stopCondition, Integer sessionID,final MarketSession barData, int barCount, final ChartIndicator indicatorFromTemplate) throws MarketDataException {
    super.calculate(stopCondition, null, barData, barCount, indicatorFromTemplate);
  }

  @Override
  public double[] getValues() {
    return null;
  }
  
  @Override
  public Integer getBoxedBarCount() {
    return null;
  }

 }

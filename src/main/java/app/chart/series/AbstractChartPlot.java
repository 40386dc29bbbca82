/*
 * Keeps one chart plot for an instrument and time scale: the current ChartSeries and the open
 * ChartInterest market subscription, each held in a ValueHolder. calculate opens market data if
 * none is held, builds a series from an indicator (either straight from the market or through a
 * study loader from the dispatcher) and installs it with replacePlot. switchPlotAsync installs a
 * different series at once when both map to the same StudyDataSource class, and otherwise after a
 * StudyConvertTask runs on the given executor; both paths end in swapPlot, which tells the
 * PlotUpdateListener and then the callback. closeMarketData and ensureMarketData synchronize on
 * marketDataHolder.
 */
package app.chart.series;

import app.chart.drawing.PriceSeries;
import app.chart.output.StudyManager;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.atas.framework.markets.StudySettings;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.series.Series;
import com.veldefen.common.NDChartInstrument;
import com.veldefen.core.utils.concurrent.threads.CheckThread;
import com.veldefen.ui.chart.ToolbarChartInner;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;
import app.chart.key.ChartKey;
import app.chart2.StudyDataSource;
import app.chart.ChartSurfaceView.ValueHolder;
import app.chart.feed.ChartService;
import app.chart.ui.ChartTypeHandler;
import app.chart.ui.StudyConvertTask;
import app.chart.series2.ChartSeries;
import app.chart.xml.ChartIndicator;

import java.util.Map;
import java.util.concurrent.Executor;

public abstract class AbstractChartPlot implements ToolbarChartInner.PlotProvider {
   public final int index;
   public final ChartService context;
   public final ChartDataListener.FullChartListener marketSource;
   public final TimeScaleProvider timeScaleSource;
   /**
    * Starts empty, so getBarCount, getTitle, getPlotStyle, getDataKey and getOffset all need a
    * series installed through replacePlot first.
    */
   public final ValueHolder<ChartSeries> plotHolder;
   public final NDChartInstrument instrument;
   /**
    * Read once from the chart settings when the object is built; calculate applies this value to
    * every series it creates.
    */
   public final int pointCount;
   /**
    * Null means no open subscription; the holder is also the lock that closeMarketData and
    * ensureMarketData share.
    */
   public final ValueHolder<ChartInterest> marketDataHolder;

   public AbstractChartPlot(NDChartInstrument instrument, TimeScaleProvider timeScaleSource, int index, ChartService context, ChartDataListener.FullChartListener marketSource) {
      this.context = context;
      this.index = index;
      this.timeScaleSource = timeScaleSource;
      this.marketSource = marketSource;
      this.instrument = instrument;
      this.plotHolder = new ValueHolder<>(null);
      this.marketDataHolder = new ValueHolder<>(null);
      this.pointCount = context.getConfigStore().getChartSettings().getPointCount();
   }

   public int getBarCount() {
      return this.getPlot().getBaseSeries().size();
   }

   public ChartKey getDataKey() {
      return this.getPlotStyle().getSymbolInfo();
   }

   public ChartSeries getPlot() {
      return this.plotHolder.get();
   }

   public ChartService getContext() {
      return this.context;
   }

   public PriceSeries getPlotStyle() {
      return this.plotHolder.get().getBaseSeries();
   }

   public ChartData getMarket() {
      // Returns null rather than failing when no subscription is open.
      ChartInterest marketData = this.getMarketData();
      return marketData == null ? null : marketData.getChartData();
   }

   public final ChartInterest getMarketData() {
      return this.marketDataHolder.get();
   }

   public NDChartInstrument getInstrument() {
      return this.instrument;
   }

   public abstract double[] getValues();

   public Integer getBoxedBarCount() {
      return this.getBarCount();
   }

   /**
    * Also used for the very first series: with an empty holder no title is read, so the new series
    * keeps its own name.
    */
   public final void replacePlot(ChartSeries series) {
      // the title of the current plot is carried over to its replacement
      String title = this.plotHolder.get() != null ? this.getTitle() : null;
      this.plotHolder.set(series);
      if(title != null) {
         this.setTitle(title);
      }

   }

   public String getTitle() {
      return this.getPlot().getBaseSeries().name;
   }

   /**
    * Needs open market data: with none, getMarket returns null and this call fails.
    */
   public Map<String, Series> getMarketDataMap() {
      return this.getMarket().getDataCopy();
   }

   /**
    * The finally block clears the holder even when close or initialize throws, so a later
    * ensureMarketData opens a new subscription instead of finding the old one; initialize also
    * needs a plot to be installed.
    */
   public void closeMarketData() throws MarketDataException {
      ValueHolder<ChartInterest> lock = this.marketDataHolder;
      synchronized(lock) {
         if(this.marketDataHolder.get() != null) {
            try {
               this.marketDataHolder.get().close();
               this.plotHolder.get().initialize();
            } finally {
               this.marketDataHolder.set(null);
            }
         }

      }
   }

   /**
    * The null check and the open run under the same lock, so concurrent ensureMarketData calls
    * open at most one subscription.
    */
   public void ensureMarketData(int points) throws MarketDataException {
      ValueHolder<ChartInterest> lock = this.marketDataHolder;
      synchronized(lock) {
         if(this.marketDataHolder.get() == null) {
            this.loadMarketData(points);
         }

      }
   }

   public void calculate(CheckThread thread, Integer barCount, MarketSession session, int points, ChartIndicator indicator) throws MarketDataException {
      // The key uses the instrument's symbol and provider with the time scale current at this
      // call.
      ChartKey key = new ChartKey(this.instrument.getSymbol(), this.instrument.getProvider(), this.timeScaleSource.getTimeScale());
      double[] values = this.getValues();
      ChartSeries series;
      ChartLoader loader;
      this.ensureMarketData(points);
      ChartData market = this.getMarket();
      // A study indicator resolves to the settings of its study on this market; a plain one to null.
      StudySettings settings = indicator.resolveSettings(market);
      if(settings == null) {
         series = indicator.createSeries(values, null, key, market, null, this.index);
         loader = null;
      } else {
         // Study path: the loader is requested with the same point count and session, and the
         // series gets the loader but no market, so its data comes through the study.
         loader = this.context.getDispatcher().requestStudy(settings, points, session);
         series = indicator.createSeries(values, loader, key, null, null, this.index);
      }

      // The point count is set before the series is installed, so it is already configured once it
      // becomes the current plot.
      series.getSeries().setPointCount(this.getPointCount());
      this.replacePlot(series);
      // Activation comes after replacePlot, so the study starts only once its series is the
      // current plot.
      if(loader != null) {
         loader.activate();
      }

   }

   public final int getPointCount() {
      return this.pointCount;
   }

   /**
    * Opens a subscription at the current time scale with marketSource as its listener and stores
    * it in the holder; this method takes no lock itself, while ensureMarketData calls it under the
    * lock.
    */
   public final void loadMarketData(int points) throws MarketDataException {
      ChartInterest marketData = this.context.openChart(this.instrument, this.timeScaleSource.getTimeScale(), points, this.marketSource);
      this.marketDataHolder.set(marketData);
   }

   public int getOffset() {
      return this.plotHolder.get().getSettings().getOffsetX();
   }

   /**
    * Does nothing when no subscription is open.
    */
   public void setPeriod(int points) {
      ChartInterest marketData = this.getMarketData();
      if(marketData != null) {
         marketData.requestInterestPoints(points);
      }

   }

   public void setTitle(String title) {
      this.getPlot().getBaseSeries().name = title;
   }

   /**
    * Both series are mapped against the current market, and comparing the classes of the two
    * StudyDataSource results picks the path: a match swaps on the calling thread, otherwise the
    * swap happens later from onConverted.
    */
   public void switchPlotAsync(Executor executor, ChartSeries series, StudyManager studyManager, PlotUpdateListener listener, ChartTypeHandler.ChartTypeCallback callback) {
      ChartSeries current = this.getPlot();
      ChartData market = this.getMarket();
      StudyDataSource currentSource = current.toDataSeries(market);
      StudyDataSource newSource = series.toDataSeries(market);
      // plots of the same data kind can be swapped directly, others need their studies converted first
      if(currentSource.getClass().equals(newSource.getClass())) {
         this.swapPlot(series, listener, callback);
      } else {
         (new StudyConvertTask(series, studyManager, currentSource, newSource, listener, callback) {
            @Override
            public void onConverted(Exception error, ChartSeries converted, PlotUpdateListener updateListener, ChartTypeHandler.ChartTypeCallback resultCallback) {
               // On a conversion error the callback gets the error and a null result, and the
               // current plot stays in place.
               if(error != null) {
                  resultCallback.onResult(error, null);
               } else {
                  AbstractChartPlot.applyPlot(AbstractChartPlot.this, converted, updateListener, resultCallback);
               }

            }
         }).executeAsync(executor);
      }
   }

   public static void applyPlot(AbstractChartPlot plot, ChartSeries series, PlotUpdateListener listener, ChartTypeHandler.ChartTypeCallback callback) {
      plot.swapPlot(series, listener, callback);
   }

   public final void swapPlot(ChartSeries series, PlotUpdateListener listener, ChartTypeHandler.ChartTypeCallback callback) {
      // The old series is captured before replacement so the listener receives it; the callback
      // then gets a null error and the new series' icon resource.
      ChartSeries previous = this.getPlot();
      this.replacePlot(series);
      listener.onPlotReplaced(this, previous);
      callback.onResult(null, series.getIconResource());
   }

   /**
    * Compares by identity; returns false whenever no subscription is open, even if the argument is
    * null.
    */
   public final boolean isCurrentMarketData(ChartInterest marketData) {
      ChartInterest current = this.getMarketData();
      return current != null && current == marketData;
   }

   /**
    * False when no plot has been installed yet.
    */
   public final boolean containsData(ChartLoader loader) {
      ChartSeries series = this.getPlot();
      return series != null && series.isApplicable(loader);
   }
}

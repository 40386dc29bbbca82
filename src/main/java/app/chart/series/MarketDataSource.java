package app.chart.series;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.MarketMeta;
import com.veldefen.atas.framework.markets.MarketSession;

import app.chart2.util.IdGenerator;
import app.chart.series2.PlotBase;

import java.util.Collection;

/**
 * Gives access to a chart's market data, session, data series and studies, and can reload or
 * dispose them.
 */
public interface MarketDataSource {
   ChartData getMarket();

   MarketMeta getMarketMeta();

   MarketSession getMarketSession();

   IdGenerator getDataSeries();

   void reloadData(int count);

   void setStudies(int index, Collection<PlotBase> studies);

   void dispose();
}

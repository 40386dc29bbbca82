/*
 * Gives plot code access to the host's study configuration, current market session and application
 * chart database.
 */
package app.chart.series;

import com.veldefen.atas.framework.markets.MarketSession;
import com.veldefen.ui.chart.xml.ApplicationChartDatabase;

import app.chart.output.StudyManager;

public interface ChartHost {
   StudyManager getChartConfig();

   MarketSession getMarketSession();

   ApplicationChartDatabase getApplicationChartDatabase();
}

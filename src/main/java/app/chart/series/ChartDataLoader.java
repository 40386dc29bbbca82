/*
 * Defines how study plot groups for a chart are loaded, looked up by their ChartLoader, refreshed
 * and released. It also covers attaching a renderer and switching activity against a given market.
 * Loading and updating can fail with MarketDataException.
 */
package app.chart.series;

import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartLoader;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.utils.concurrent.threads.CheckThread;

import app.chart.render.AbstractChartRenderer;
import app.chart.studies.StudyPlotGroup;

import java.util.List;

public interface ChartDataLoader {
   StudyPlotGroup findData(ChartLoader loader);

   List<StudyPlotGroup> getDataList();

   void reset();

   void reloadData(int count);

   void load() throws MarketDataException;

   void attachRenderer(AbstractChartRenderer renderer);

   void unload();

   void update(CheckThread thread) throws MarketDataException;

   /**
    * The market is passed in with the flag, so a caller supplies the data it switches against.
    */
   void setActive(boolean active, ChartData market);
}

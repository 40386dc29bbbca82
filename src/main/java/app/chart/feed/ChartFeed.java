package app.chart.feed;

import app.chart.cache2.AbstractChartCache;
import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;
import com.veldefen.atas.framework.markets.feed.ChartObserver;
import com.veldefen.atas.framework.markets.feed.MarketFeed;
import com.veldefen.common.NDChartInstrument;

/**
 * Feed of one instrument key that forwards the monitor and snapshot requests to its chart cache.
 */
public class ChartFeed implements MarketFeed
{
    // The instrument of the feed.
    public final com.veldefen.common.NDChartInstrument instrument;

    // Symbol for the feed.
    public final String symbol;

    // The chart cache.
    public final AbstractChartCache dataSource;

    /**
     * The instrument may be null; it is passed on unchanged with every request.
     */
    public ChartFeed(com.veldefen.common.NDChartInstrument instrument, String symbol, AbstractChartCache dataSource)
    {
        this.instrument = instrument;
        this.symbol = symbol;
        this.dataSource = dataSource;
    }

    /**
     * Every request carries both the instrument and the symbol so the cache can tell apart feeds
     * that share it.
     */
    @Override
    public void subscribe(ChartObserver monitor)
    {
        dataSource.startMonitor(monitor, instrument, symbol);
    }

    @Override
    public void unsubscribe(ChartObserver monitor)
    {
        dataSource.stopMonitor(monitor, instrument, symbol);
    }

    @Override
    public void requestSnapshot(ChartMonitor monitor)
    {
        dataSource.startSnapshot(monitor, instrument, symbol);
    }

    @Override
    public void cancelSnapshot(ChartMonitor monitor)
    {
        dataSource.stopSnapshot(monitor, instrument, symbol);
    }
}

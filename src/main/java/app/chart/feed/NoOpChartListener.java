/*
 * Implements MarketFeed with empty methods, so subscriptions and snapshot requests are accepted
 * and silently ignored.
 */
package app.chart.feed;

import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;
import com.veldefen.atas.framework.markets.feed.ChartObserver;
import com.veldefen.atas.framework.markets.feed.MarketFeed;

/**
 * Feed that ignores all requests.
 */
public class NoOpChartListener implements MarketFeed
{
    @Override
    public void subscribe(ChartObserver observer)
    {
        // do nothing
    }

    @Override
    public void unsubscribe(ChartObserver observer)
    {
        // do nothing
    }

    @Override
    public void requestSnapshot(ChartMonitor chartMonitor)
    {
        // do nothing
    }

    @Override
    public void cancelSnapshot(ChartMonitor chartMonitor)
    {
        // do nothing
    }
}

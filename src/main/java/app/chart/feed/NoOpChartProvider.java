/*
 * Chart feed provider that returns one shared no-op feed for every symbol, backed by a manager
 * whose events go to a no-op dispatcher.
 */
package app.chart.feed;

import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.events.dispatch.NoOpEventDispatcher;
import com.veldefen.atas.framework.markets.feed.ChartFeedProvider;
import com.veldefen.atas.framework.markets.feed.MarketFeed;

/**
 * Provider that hands out the same no-op feed for every symbol.
 */
public class NoOpChartProvider implements ChartFeedProvider
{
    public final NoOpChartListener noOpFeed;
    public final MarketDataManager dispatcher;

    public NoOpChartProvider()
    {
        noOpFeed = new NoOpChartListener();
        // Because the dispatcher does nothing, events from this manager are never delivered
        // anywhere.
        dispatcher = new MarketDataManager(this, NoOpEventDispatcher.getInstance());
    }

    @Override
    public MarketFeed getFeed(String symbol)
    {
        return noOpFeed;
    }

    /**
     * Nothing is released, since the shared feed is never keyed or removed.
     */
    @Override
    public void releaseFeed(String symbol, MarketFeed feed)
    {
        // do nothing
    }

    public final MarketDataManager getDispatcher()
    {
        return dispatcher;
    }
}

/*
 * Builds and caches one chart feed per instrument key and forwards chart study updates to a shared
 * sink. registerInstrument records an instrument under the key "symbol|provider|field", and
 * getFeed later looks that key up to build a ChartFeed over the data source from createDataSource.
 * loadChartData registers the instrument, opens a service and market data through the
 * MarketDataManager, and requests the chart. Events dispatched by the manager come back through
 * handleUpdate, which publishes non-empty "CHART" study data to the ChartSource. The feeds and
 * instruments maps are each guarded by locking on the map itself.
 */
package app.chart.feed;

import app.chart.cache2.AbstractChartCache;
import app.chart2.ChartSource;
import com.veldefen.atas.framework.markets.ChartData;
import com.veldefen.atas.framework.markets.ChartInterest;
import com.veldefen.atas.framework.markets.ChartDataListener;
import com.veldefen.atas.framework.markets.MarketData;
import com.veldefen.atas.framework.markets.MarketDataManager;
import com.veldefen.atas.framework.markets.MarketDataService;
import com.veldefen.atas.framework.markets.Study;
import com.veldefen.atas.framework.markets.events.ChartEvent;
import com.veldefen.atas.framework.markets.events.ChartEventListener;
import com.veldefen.atas.framework.markets.events.dispatch.ListenerEventDispatcher;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.feed.ChartFeedProvider;
import com.veldefen.atas.framework.markets.feed.MarketFeed;
import com.veldefen.common.NDChartInstrument;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared feed per instrument key. Every instance has its own feed and instrument
 * caches; they are not shared between instances.
 */
public abstract class BaseChartProvider implements ChartFeedProvider
{
    // Open feeds, keyed by the instrument key (symbol|provider|field).
    public final Map<String, ChartFeed> feeds;

    // Instruments registered by their key.
    public final Map<String, NDChartInstrument> instruments;

    // Opens the market data services for the instrument keys.
    public final MarketDataManager dispatcher;

    // Destination of the chart data of the updated chart studies.
    public final ChartSource dataSink;

    public BaseChartProvider(ChartSource queue)
    {
        // Set before the dispatcher is built, because events routed to handleUpdate publish to
        // this sink.
        dataSink = queue;
        feeds = new HashMap<String, ChartFeed>();
        instruments = new HashMap<String, NDChartInstrument>();
        // Every event the dispatcher delivers is routed into handleUpdate on this instance.
        ChartEventListener dispatchedDataListener = new ChartEventListener()
        {
            @Override
            public void onEvent(ChartEvent event)
            {
                handleUpdate(event);
            }
        };
        // The manager receives this provider as its feed provider, so it can reach getFeed and
        // releaseFeed on this instance.
        dispatcher = new MarketDataManager(this, new ListenerEventDispatcher(dispatchedDataListener));
    }

    @Override
    public final MarketFeed getFeed(String symbol)
    {
        synchronized(feeds)
        {
            // The map is keyed by the same string registerInstrument returns, e.g. symbol ABC,
            // provider P and field close give "ABC|P|close".
            ChartFeed feed = feeds.get(symbol);
            if(feed == null)
            {
                // Called with the feeds lock held, and only when no feed exists yet for this key.
                AbstractChartCache source = this.createDataSource(symbol);

                NDChartInstrument instrument;
                // The instruments lock is taken inside the feeds lock here; releaseFeed takes the
                // two locks one after the other, never nested.
                synchronized(instruments)
                {
                    instrument = instruments.get(symbol);
                }

                // If the key was never registered, or was already released, the instrument is null
                // and the feed is still built and cached with it.
                feed = new ChartFeed(instrument, symbol, source);
                feeds.put(symbol, feed);
            }

            return feed;
        }
    }

    /**
     * Subclasses supply the chart cache behind each new feed; it may be shared across keys.
     */
    public abstract AbstractChartCache createDataSource(String symbol);

    public ChartInterest loadChartData(NDChartInstrument instrument, int studyType, int studyParameter, ChartDataListener.FullChartListener listener) throws MarketDataException
    {
        MarketDataService service = null;
        MarketData marketdata = null;
        try
        {
            // Registration must come first so that a later getFeed for this key finds the
            // instrument.
            String providerInstrument = registerInstrument(instrument);

            // The service is opened by the composite key, while the market data below is opened by
            // the bare symbol.
            service = dispatcher.openService(providerInstrument);
            marketdata = service.openMarketData(instrument.getSymbol());
            return marketdata.requestChart(studyType, studyParameter, listener);
        }
        finally
        {
            // Runs on success and on failure; the market data is closed before its service, and
            // any close errors are ignored. If registration throws, both are still null and
            // nothing is closed.
            if (null != marketdata)
            {
                try
                {
                    marketdata.close();
                }
                catch (MarketDataException e)
                {
                    // Do nothing
                }
            }

            if (null != service)
            {
                try
                {
                    service.close();
                }
                catch (MarketDataException e)
                {
                    // Do nothing
                }
            }
        }
    }

    public final MarketDataManager getDispatcher()
    {
        return dispatcher;
    }

    public final String registerInstrument(NDChartInstrument instrument)
    {
        // A null provider is rendered as "null" by string concatenation, and a null field would
        // throw here.
        String providerInstrument = instrument.getSymbol() + '|' + instrument.getProvider() + '|' + instrument.getField().getName();
        synchronized(instruments)
        {
            instruments.put(providerInstrument, instrument);
        }

        return providerInstrument;
    }

    public final void handleUpdate(ChartEvent event)
    {
        Study<?> study = event.getStudy();

        String studyName = study.getStudyCode();
        // Only studies with the exact code "CHART" and at least one timestamp reach the sink; all
        // others are dropped.
        if (study.getTimeStamps().size() > 0 && studyName.equals("CHART"))
        {
            ChartData cachedQuotes = study.getChartData();

            dataSink.publish(cachedQuotes);
        }
    }

    @Override
    public final void releaseFeed(String symbol, MarketFeed feed)
    {
        // Removes the feed and the registered instrument under the same key, so a later getFeed
        // rebuilds the feed from scratch.
        synchronized(feeds)
        {
            feeds.remove(symbol);
        }

        synchronized(instruments)
        {
            instruments.remove(symbol);
        }
    }
}

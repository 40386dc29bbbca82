package app.chart2;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.feed.ChartFeedProvider;
import com.veldefen.atas.framework.markets.series.Series;

import java.util.Map;

/** What a chart cache works with: the published charts, the delivery queue and the feed provider. */
public class FeedSession {
    public final ChartSource source;
    public final DispatchQueue queue;
    public final ChartFeedProvider provider;

    public FeedSession(ChartSource source, DispatchQueue queue, ChartFeedProvider provider) {
        this.source = source;
        this.queue = queue;
        this.provider = provider;
    }

    public ChartSource getSource() {
        return source;
    }

    public DispatchQueue getDispatchQueue() {
        return queue;
    }

    public ChartFeedProvider getProvider() {
        return provider;
    }

    /** The bars held for the request's symbol and time scale (empty when none). */
    public Map<String, Series> requestSeries(ChartRequest request) throws MarketDataException {
        return source.getSeries(request.getSymbol(), request.getTimeframe());
    }
}

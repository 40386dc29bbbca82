package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.events.ChartEvent;
import com.veldefen.atas.framework.markets.events.dispatch.EventDispatcher;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.feed.ChartFeedProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * The entry to market data: opens a service per instrument key (its bars come from the provider's
 * feed of that key), runs studies on chart data (requestInterest) and sends a chart event when a
 * chart's data is rebuilt or updated.
 */
public class MarketDataManager implements MarketMeta {
    public final ChartFeedProvider provider;
    public final EventDispatcher events;
    public final MarketSession session = new MarketSession();
    public final Map<String, MarketDataService> services = new HashMap<String, MarketDataService>();

    public MarketDataManager(ChartFeedProvider provider, EventDispatcher events) {
        this.provider = provider;
        this.events = events;
    }

    public MarketSession getSession() {
        return session;
    }

    /** The service of this instrument key ("symbol|provider|field"), shared while open. */
    public synchronized MarketDataService openService(String key) throws MarketDataException {
        MarketDataService service = services.get(key);
        if (service == null) {
            service = new MarketDataService(this, key);
            services.put(key, service);
        }
        service.openCount++;
        return service;
    }

    synchronized void closeService(MarketDataService service) {
        if (--service.openCount == 0) {
            services.remove(service.key);
        }
    }

    /** Opens a study with these settings over the given points; the loader is registered. */
    public ChartLoader requestInterest(StudySettings settings, int points) throws MarketDataException {
        Study<?> study = StudiesRepository.getInstance().createStudy(settings);
        ChartLoader loader = new ChartLoader(study, points, null);
        loader.register();
        return loader;
    }

    public ChartLoader requestStudy(StudySettings settings, int points, MarketSession session) throws MarketDataException {
        return requestInterest(settings, points);
    }

    /** The same as requestInterest (the study dialog opens a study for its values, then closes it). */
    public ChartLoader openStudy(StudySettings settings, int points) throws MarketDataException {
        return requestInterest(settings, points);
    }

    /** A loader of a new study with these settings, not yet active (activate registers it). */
    @Override
    public ChartLoader load(StudySettings settings, int points, MarketSession session) throws MarketDataException {
        return new ChartLoader(StudiesRepository.getInstance().createStudy(settings), points, null);
    }

    public void fireChartChanged(ChartData data) {
        events.dispatch(new ChartEvent(data.getChart()));
    }
}

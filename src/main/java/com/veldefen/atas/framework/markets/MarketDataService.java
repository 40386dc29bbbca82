package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.feed.MarketFeed;
import com.veldefen.atas.framework.markets.monitoring.ChartMonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * The market data of one instrument key: its instruments' chart monitors go to the provider's feed
 * of the key (a monitor is a snapshot request answered with bars, then updates).
 */
public class MarketDataService implements InstrumentConnection {
    public final MarketDataManager manager;
    public final String key;
    public final Map<String, Instrument> instruments = new HashMap<String, Instrument>();
    public final Map<ChartMonitor, LiveChartObserver> observers = new HashMap<ChartMonitor, LiveChartObserver>();
    public int openCount;

    public MarketDataService(MarketDataManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    public synchronized MarketData openMarketData(String symbol) throws MarketDataException {
        Instrument instrument = instruments.get(symbol);
        if (instrument == null) {
            instrument = new Instrument(symbol, null, this);
            instruments.put(symbol, instrument);
            manager.getSession().getDataSet().addInstrument(instrument);
        }
        return new MarketData(this, instrument);
    }

    /** Asks the feed for the monitor's bars, and subscribes the chart data to the live updates. */
    @Override
    public void startMonitoring(ChartMonitor monitor) {
        MarketFeed feed = manager.provider.getFeed(key);
        feed.requestSnapshot(monitor);
        Instrument instrument;
        synchronized (this) {
            instrument = instruments.get(monitor.getSymbol());
        }
        ChartData data = instrument == null ? null : instrument.chartData.get(monitor.getTimeframe());
        if (data != null) {
            LiveChartObserver observer = new LiveChartObserver(data);
            synchronized (observers) {
                observers.put(monitor, observer);
            }
            feed.subscribe(observer);
        }
    }

    @Override
    public void stopMonitoring(ChartMonitor monitor) {
        MarketFeed feed = manager.provider.getFeed(key);
        feed.cancelSnapshot(monitor);
        LiveChartObserver observer;
        synchronized (observers) {
            observer = observers.remove(monitor);
        }
        if (observer != null) {
            feed.unsubscribe(observer);
        }
    }

    @Override
    public MarketSession getSession() {
        return manager.getSession();
    }

    /** The provider part of "symbol|provider|field", or the whole key. */
    @Override
    public String getExchangeName() {
        String[] parts = key.split("\\|");
        return parts.length > 1 ? parts[1] : key;
    }

    public void close() throws MarketDataException {
        manager.closeService(this);
    }
}

package com.veldefen.atas.framework.markets;

import app.chart.cache.LongCache;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

/**
 * A registered wish for a study's values over a number of bars (points). Registering opens the
 * study with its first loader and asks the chart data for the points; closing lets the study close
 * with the last one.
 */
public class ChartLoader implements Interest {
    public final Long id = LongCache.valueOf(Interest.ID_COUNTER.incrementAndGet());
    public final Study<?> study;
    public final int points;
    public final ChartDataListener listener;
    public boolean registered;
    public boolean closed;

    public ChartLoader(Study<?> study, int points, ChartDataListener listener) {
        this.study = study;
        this.points = points;
        this.listener = listener;
    }

    public Study<?> getStudy() {
        return study;
    }

    public Study<?> getAlgorithm() {
        return study;
    }

    /** The study's output series, calculated on the chart's current data. */
    public java.util.Map<String, com.veldefen.atas.framework.markets.series.Series> getOutputs() {
        return study.getDataCopy();
    }

    public int getPoints() {
        return points;
    }

    public ChartDataListener getListener() {
        return listener;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public boolean isActive() {
        return registered && !closed;
    }

    public synchronized void register() throws MarketDataException {
        if (registered || closed) {
            return;
        }
        registered = true;
        if (study.getChartData() != null) {
            study.getChartData().ensureInterestPoints(points);
        }
        study.registerInterest(this);
    }

    /** Starts the study: the same as register. */
    public void activate() throws MarketDataException {
        register();
    }

    @Override
    public synchronized void close() throws MarketDataException {
        if (closed) {
            return;
        }
        closed = true;
        if (registered) {
            study.unregisterInterest(this);
        }
    }
}

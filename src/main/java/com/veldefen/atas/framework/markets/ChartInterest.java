/*
 * Interest in one ChartData with a requested point count and an optional listener, identified by a
 * unique id from a shared counter. register raises the chart's interest points and then registers;
 * close unregisters only if register ran first. Both are synchronized and gated by the closed and
 * registered flags, so each takes effect at most once, and closing first blocks registration for
 * good.
 */
package com.veldefen.atas.framework.markets;

import app.chart.cache.LongCache;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;

import java.util.concurrent.atomic.AtomicBoolean;

public class ChartInterest implements Interest {
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final AtomicBoolean registered = new AtomicBoolean(false);
    public boolean active;
    public final Long id;

    public final int hash;
    public final ChartData chartData;
    public final ChartDataListener listener;
    public int interestPoints;

    public ChartInterest(final ChartData chartData, final int interestPoints, final ChartDataListener listener, final boolean active) {
        // Ids come from Interest.ID_COUNTER, so equal ids mean the same interest; hash is cached
        // from the id for hashCode.
        this.id = LongCache.valueOf(Interest.ID_COUNTER.incrementAndGet());
        this.hash = id.hashCode();
        this.active = active;
        this.chartData = chartData;
        this.listener = listener;
        this.interestPoints = interestPoints;
    }

    @Override
    public final Long getId() {
        return this.id;
    }

    /**
     * Goes through ensureInterestPoints, which only raises the chart's count; this interest's own
     * interestPoints field stays unchanged.
     */
    public final void requestInterestPoints(final int interestPoints) {
        this.chartData.ensureInterestPoints(interestPoints);
    }

    @Override
    public synchronized void close() throws MarketDataException {
        if (closed.compareAndSet(false, true)) {
            if (registered.get()) {
                this.chartData.unregisterInterest(this);
            }
        }
    }

    public final ChartData getChartData() {
        return chartData;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    public synchronized void register() throws MarketDataException {
        // A closed interest still marks itself registered but skips both calls, so it can never
        // register later.
        if (registered.compareAndSet(false, true)) {
            if (!closed.get()) {
                this.chartData.ensureInterestPoints(interestPoints);
                this.chartData.registerInterest(this);
            }
        }
    }

    public final ChartDataListener getListener() {
        return listener;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null)) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a ChartInterest.
        if (ChartInterest.class != obj.getClass()) {
            return false;
        }
        final ChartInterest other = (ChartInterest) obj;
        return this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return "ChartInterest [id=" + this.id + ", chartData=" + this.chartData + "]";
    }
}

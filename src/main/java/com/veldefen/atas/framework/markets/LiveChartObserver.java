package com.veldefen.atas.framework.markets;

import com.veldefen.atas.framework.markets.feed.ChartObserver;
import com.veldefen.atas.framework.markets.request.ChartUpdate;
import com.veldefen.common.NDChartMonitorUpdateResponse;

/**
 * Feeds a chart data with the live updates of its instrument: each update is a tick on the
 * current bar (or the start of a new one), written at once and announced to the chart's listeners.
 */
public class LiveChartObserver implements ChartObserver, ChartObserver.Listener {
    public final ChartData data;

    public LiveChartObserver(ChartData data) {
        this.data = data;
    }

    @Override
    public String getSymbol() {
        return data.getSymbol();
    }

    @Override
    public Listener getListener() {
        return this;
    }

    /** The update's price stands for bid, ask and last alike; its time is in seconds. */
    @Override
    public void onUpdate(ChartObserver observer, ChartUpdate update) {
        NDChartMonitorUpdateResponse r = update.getResponse();
        double price = r.getClose();
        data.appendTick(price, price, price, r.getVolume(), (long) (r.getTimeStamp() * 1000));
        data.checkBeforeIncrease();
        data.flushUpdates();
        data.onDataChanged();
    }

    @Override
    public void onError(ChartObserver observer, String message) {
        ChartData.logger.debug("Live updates not available ({}). {}", message, data);
    }
}

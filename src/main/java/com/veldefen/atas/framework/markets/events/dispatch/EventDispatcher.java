package com.veldefen.atas.framework.markets.events.dispatch;

import com.veldefen.atas.framework.markets.events.ChartEvent;

/** Where the market data manager sends its chart events. */
public interface EventDispatcher {
    void dispatch(ChartEvent event);
}

/*
 * Dispatcher that discards chart events; the shared INSTANCE serves wherever a dispatcher must be
 * given but nothing listens.
 */
package com.veldefen.atas.framework.markets.events.dispatch;

import com.veldefen.atas.framework.markets.events.ChartEvent;

/** Drops every event. */
public final class NoOpEventDispatcher implements EventDispatcher {
    public static final NoOpEventDispatcher INSTANCE = new NoOpEventDispatcher();

    public static NoOpEventDispatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void dispatch(ChartEvent event) {
    }
}

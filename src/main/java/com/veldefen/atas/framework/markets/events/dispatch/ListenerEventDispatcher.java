/*
 * Forwards each chart event straight to its single listener and returns only after the listener
 * does. Any exception the listener throws reaches the caller of dispatch.
 */
package com.veldefen.atas.framework.markets.events.dispatch;

import com.veldefen.atas.framework.markets.events.ChartEvent;
import com.veldefen.atas.framework.markets.events.ChartEventListener;

/** Hands every event to one listener, on the caller's thread. */
public class ListenerEventDispatcher implements EventDispatcher {
    public final ChartEventListener listener;

    public ListenerEventDispatcher(ChartEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispatch(ChartEvent event) {
        listener.onEvent(event);
    }
}

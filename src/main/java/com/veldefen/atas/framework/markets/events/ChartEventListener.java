/*
 * Callback that receives each chart event a dispatcher passes on.
 */
package com.veldefen.atas.framework.markets.events;

public interface ChartEventListener {
    void onEvent(ChartEvent event);
}

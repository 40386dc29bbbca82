package com.veldefen.atas.framework.markets.feed;

import com.veldefen.atas.framework.markets.request.ChartUpdate;

/** A subscriber to an instrument's live bar updates on a feed; its listener hears the updates. */
public interface ChartObserver {
    String getSymbol();

    Listener getListener();

    interface Listener {
        void onUpdate(ChartObserver observer, ChartUpdate update);

        void onError(ChartObserver observer, String message);
    }
}

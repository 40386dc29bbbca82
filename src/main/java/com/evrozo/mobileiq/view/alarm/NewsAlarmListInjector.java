/*
 * Sets the symbol lookup on NewsAlarmListFragment by writing its package-private field directly.
 */
package com.evrozo.mobileiq.view.alarm;

import app.auth.session.MarketDataRequester;

public final class NewsAlarmListInjector {

    public static void injectSymbolRepository(NewsAlarmListFragment newsAlarmListFragment, MarketDataRequester symbolRepository) {
        newsAlarmListFragment.symbolRepository = symbolRepository;
    }
}

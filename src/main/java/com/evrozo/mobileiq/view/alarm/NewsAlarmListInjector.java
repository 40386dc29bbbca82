package com.evrozo.mobileiq.view.alarm;

import app.auth.core.data.local.session.SymbolStore;

/**
 * Sets the package-private symbolRepository field of NewsAlarmListFragment from outside the class.
 */
public final class NewsAlarmListInjector {

    public static void injectSymbolRepository(NewsAlarmListFragment newsAlarmListFragment, SymbolStore symbolRepository) {
        newsAlarmListFragment.symbolRepository = symbolRepository;
    }
}

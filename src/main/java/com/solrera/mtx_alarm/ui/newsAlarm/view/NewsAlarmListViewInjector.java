package com.solrera.mtx_alarm.ui.newsAlarm.view;

import app.shared.core.domain.session.provider.SymbolStore;

/**
 * Sets the repository, which must happen before setupView hands it to the adapter.
 */
public final class NewsAlarmListViewInjector {
    public static void injectRepository(NewsAlarmListView instance, SymbolStore repository) {
        instance.repository = repository;
    }
}

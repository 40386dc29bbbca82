/*
 * Static setter that fills NewsAlarmListView's package-private repository field before setupView
 * needs it.
 */
package com.solrera.mtx_alarm.ui.newsAlarm.view;

import app.auth.session.MarketDataRequester;

public final class NewsAlarmListViewInjector {
    public static void injectRepository(NewsAlarmListView instance, MarketDataRequester repository) {
        instance.repository = repository;
    }
}

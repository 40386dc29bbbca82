/*
 * Writes a MarketDataRequester into a PriceAlarmListView's package-private alarmRepository field
 * from within the same package.
 */
package com.solrera.mtx_alarm.ui.priceAlarm.view;

import app.auth.session.MarketDataRequester;

public final class PriceAlarmListViewInjector {
    public static void injectAlarmRepository(PriceAlarmListView view, MarketDataRequester repository) {
        view.alarmRepository = repository;
    }
}

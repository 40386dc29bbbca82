/*
 * Assigns a number formatter, a language property and a market data requester to the
 * package-private fields of a PriceAlarmListFragment. The fragment reads these when it binds alarm
 * rows and builds delete dialogs, and each setter overwrites its field without any check.
 */
package com.evrozo.mobileiq.view.alarm;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedLanguageProperty;

import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

public final class PriceAlarmFieldInjector {

    public static void setPriceFormatter(PriceAlarmListFragment target, NumberFormatter formatter) {
        target.priceFormatter = formatter;
    }

    public static void setLanguageProperty(PriceAlarmListFragment target, SelectedLanguageProperty languageProperty) {
        target.languageProperty = languageProperty;
    }

    public static void setSymbolRepository(PriceAlarmListFragment target, MarketDataRequester repository) {
        target.symbolRepository = repository;
    }
}

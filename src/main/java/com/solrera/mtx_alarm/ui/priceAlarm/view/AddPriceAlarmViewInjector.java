/*
 * Static setters that write each collaborator straight into a package-private field of an
 * AddPriceAlarmView, which is why the class sits in the view's package. The MarketDataRequester
 * goes into symbolProvider and the LoginManager into marketPermissions. Each call only overwrites
 * its field. Nothing here checks for null or enforces an order.
 */
package com.solrera.mtx_alarm.ui.priceAlarm.view;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

/**
 * Sets AddPriceAlarmView's package-private fields directly.
 */
public final class AddPriceAlarmViewInjector {
    public static void injectConfigManager(AddPriceAlarmView view, ConfigManager configManager) {
        view.configManager = configManager;
    }

    public static void injectLoggedInProperty(AddPriceAlarmView view, EverLoggedInProperty property) {
        view.everLoggedInProperty = property;
    }

    public static void injectPriceFormatter(AddPriceAlarmView view, NumberFormatter formatter) {
        view.priceFormatter = formatter;
    }

    public static void injectSymbolProvider(AddPriceAlarmView view, MarketDataRequester marketDataRequester) {
        view.symbolProvider = marketDataRequester;
    }

    public static void injectMarketPermissions(AddPriceAlarmView view, LoginManager manager) {
        view.marketPermissions = manager;
    }
}

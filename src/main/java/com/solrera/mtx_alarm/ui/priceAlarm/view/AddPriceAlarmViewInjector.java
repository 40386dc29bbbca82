package com.solrera.mtx_alarm.ui.priceAlarm.view;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.EverLoggedInProperty;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;

/**
 * Sets AddPriceAlarmView's package-private fields directly. Method names don't match the fields
 * they set. For example, injectAccountService sets priceFormatter.
 */
public final class AddPriceAlarmViewInjector {
    public static void injectDataSource(AddPriceAlarmView view, ConfigManager configManager) {
        view.profileHolder = configManager;
    }

    public static void injectLoggedInProperty(AddPriceAlarmView view, EverLoggedInProperty property) {
        view.everLoggedInProperty = property;
    }

    public static void injectAccountService(AddPriceAlarmView view, NumberFormatter formatter) {
        view.priceFormatter = formatter;
    }

    public static void injectAlarmRepository(AddPriceAlarmView view, MarketDataRequester marketDataRequester) {
        view.symbolProvider = marketDataRequester;
    }

    public static void injectSettings(AddPriceAlarmView view, LoginManager manager) {
        view.marketPermissions = manager;
    }
}

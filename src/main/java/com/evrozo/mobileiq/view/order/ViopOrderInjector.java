package com.evrozo.mobileiq.view.order;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.order.settings.SearchPickerDialog;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.OrderManager;
import app.menu.sort.MenuFinder;

/**
 * Static setters for ViopOrderFragment's dependency fields. Each one only assigns, with no null
 * check, so every setter must run before the fragment's view is created.
 */
public final class ViopOrderInjector {
    public static void setAccountInfo(ViopOrderFragment app, CompanyLoginManager accountInfo) {
        app.accountInfo = accountInfo;
    }

    public static void setAnalytics(ViopOrderFragment app, AnalyticsTracker analytics) {
        app.analytics = analytics;
    }

    public static void setPreferences(ViopOrderFragment app, OrderManager preferences) {
        app.preferences = preferences;
    }

    public static void setController(ViopOrderFragment app, OrderEntryPresenter controller) {
        app.controller = controller;
    }

    public static void setInstrumentSource(ViopOrderFragment app, MenuFinder instrumentSource) {
        app.instrumentSource = instrumentSource;
    }

    public static void setMarketStatus(ViopOrderFragment app, LoginManager marketStatus) {
        app.marketStatus = marketStatus;
    }

    public static void setPresenter(ViopOrderFragment app, SearchPickerDialog presenter) {
        app.presenter = presenter;
    }

}

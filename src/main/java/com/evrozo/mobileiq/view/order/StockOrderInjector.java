/*
 * Static setters that assign each package-private dependency of StockOrderFragment, which is why
 * they share its package. A setter only overwrites the field, with no check, so a null passed in
 * shows up later when the fragment uses it. Every setter must run before the fragment's view is
 * created or the fragment resumes.
 */
package com.evrozo.mobileiq.view.order;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.tips.TipManager;
import com.evrozo.mobileiq.view.quantity.base.OrderQuantityDialog;

import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.menu.sort.MenuFinder;

public final class StockOrderInjector {

    public static void setAppConfig(StockOrderFragment app, ConfigManager appConfig) {
        app.appConfig = appConfig;
    }

    public static void setAnalytics(StockOrderFragment app, AnalyticsTracker analytics) {
        app.analytics = analytics;
    }

    public static void setController(StockOrderFragment app, OrderEntryPresenter controller) {
        app.controller = controller;
    }

    /**
     * presenter and controller are used at once in onFragmentViewCreated, so both must be set
     * before the view is created.
     */
    public static void setPresenter(StockOrderFragment app, OrderQuantityDialog presenter) {
        app.presenter = presenter;
    }

    public static void setOnboardingHelper(StockOrderFragment app, TipManager onboardingHelper) {
        app.onboardingHelper = onboardingHelper;
    }

    public static void setMenuFinder(StockOrderFragment app, MenuFinder menuFinder) {
        app.menuFinder = menuFinder;
    }

    public static void setLoginManager(StockOrderFragment app, LoginManager loginManager) {
        app.loginManager = loginManager;
    }

}

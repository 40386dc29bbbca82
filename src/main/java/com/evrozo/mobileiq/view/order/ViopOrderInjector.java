/*
 * Static setters that assign each package-private dependency of ViopOrderFragment, which is why
 * they live in its package. Each one only overwrites the field, with no check, so every setter
 * must run before the fragment creates its view or resumes.
 */
package com.evrozo.mobileiq.view.order;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.view.order.settings.SearchPickerDialog;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.OrderManager;
import app.menu.sort.MenuFinder;

public final class ViopOrderInjector {
    /**
     * companyLoginManager is read first thing in onResume.
     */
    public static void setCompanyLoginManager(ViopOrderFragment app, CompanyLoginManager companyLoginManager) {
        app.companyLoginManager = companyLoginManager;
    }

    public static void setAnalytics(ViopOrderFragment app, AnalyticsTracker analytics) {
        app.analytics = analytics;
    }

    public static void setOrderManager(ViopOrderFragment app, OrderManager orderManager) {
        app.orderManager = orderManager;
    }

    /**
     * controller and presenter are used as soon as the view is created.
     */
    public static void setController(ViopOrderFragment app, OrderEntryPresenter controller) {
        app.controller = controller;
    }

    public static void setMenuFinder(ViopOrderFragment app, MenuFinder menuFinder) {
        app.menuFinder = menuFinder;
    }

    public static void setLoginManager(ViopOrderFragment app, LoginManager loginManager) {
        app.loginManager = loginManager;
    }

    public static void setPresenter(ViopOrderFragment app, SearchPickerDialog presenter) {
        app.presenter = presenter;
    }

}

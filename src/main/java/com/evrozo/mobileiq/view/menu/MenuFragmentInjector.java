/*
 * Static setters assign MenuBaseFragment's package-private collaborators. They must run before the
 * fragment's view is created, because onFragmentViewCreated uses the adapter.
 */
package com.evrozo.mobileiq.view.menu;

import com.evrozo.mobileiq.settings.AnalyticsTracker;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.ui.Navigator;

import app.menu.sort.MenuFinder;
import menu.ui.MenuFragment;
import menu.ui.MenuFragmentBase;

/**
 * Field injector for MenuBaseFragment.
 */
public final class MenuFragmentInjector {
    public static void setAnalytics(MenuBaseFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setNavigator(MenuBaseFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    /**
     * The adapter is the only field that MenuBaseFragment uses during view setup.
     */
    public static void setAdapter(MenuBaseFragment instance, MenuFragment<MenuFragmentBase> adapter) {
        instance.adapter = adapter;
    }

    public static void setResolver(MenuBaseFragment instance, MenuFinder resolver) {
        instance.resolver = resolver;
    }

    public static void setDialogs(MenuBaseFragment menuBaseFragment, UpdateChecker dialogs) {
        menuBaseFragment.dialogs = dialogs;
    }
}

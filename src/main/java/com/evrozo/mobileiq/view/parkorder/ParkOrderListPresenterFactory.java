/*
 * Dagger factory for ParkOrderListPresenterImpl. On each call, get draws a MenuFinder and a
 * UserSettings from the providers and builds a new presenter through newInstance. The repository
 * field is not set here; ParkOrderListPresenterMembersInjector does that separately.
 */
package com.evrozo.mobileiq.view.parkorder;

import app.auth.session.UserSettings;
import app.menu.sort.MenuFinder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ParkOrderListPresenterFactory implements Factory<ParkOrderListPresenterImpl> {
    private final Provider<MenuFinder> menuFinderProvider;
    private final Provider<UserSettings> userSettingsProvider;

    public ParkOrderListPresenterFactory(Provider<MenuFinder> menuFinderProvider, Provider<UserSettings> userSettingsProvider) {
        this.menuFinderProvider = menuFinderProvider;
        this.userSettingsProvider = userSettingsProvider;
    }

    @Override
    public ParkOrderListPresenterImpl get() {
        return newInstance(menuFinderProvider.get(), userSettingsProvider.get());
    }

    public static ParkOrderListPresenterImpl newInstance(MenuFinder menuFinder, UserSettings userSettings) {
        return new ParkOrderListPresenterImpl(menuFinder, userSettings);
    }
}

package com.evrozo.mobileiq.view.parkorder;

import app.auth.session.UserSettings;
import app.menu.sort.MenuFinder;

import dagger.internal.Factory;

/**
 * Creates the presenter without symbolRepository. That field is injected separately.
 */
public final class ParkOrderListPresenterFactory implements Factory<ParkOrderListPresenterImpl> {
    public static ParkOrderListPresenterImpl newInstance(MenuFinder menuFinder, UserSettings userSettings) {
        return new ParkOrderListPresenterImpl(menuFinder, userSettings);
    }
}

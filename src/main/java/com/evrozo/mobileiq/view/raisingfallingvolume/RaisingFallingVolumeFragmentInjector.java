/*
 * Provides static setters that write each injected field of RaisingFallingVolumeFragment from
 * outside the instance. This lets an injection component fill the package-private fields, and each
 * call simply overwrites the field.
 */
package com.evrozo.mobileiq.view.raisingfallingvolume;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.format.NumberFormatter;
import app.menu.sort.MenuFinder;

public final class RaisingFallingVolumeFragmentInjector {

    public static void setDataProvider(RaisingFallingVolumeFragment instance, NumberFormatter dataProvider) {
        instance.dataProvider = dataProvider;
    }

    public static void setSymbolRepository(RaisingFallingVolumeFragment instance, MarketDataRequester symbolRepository) {
        instance.symbolRepository = symbolRepository;
    }

    public static void setActionMenuTitleProvider(RaisingFallingVolumeFragment instance, MenuFinder actionMenuTitleProvider) {
        instance.actionMenuTitleProvider = actionMenuTitleProvider;
    }

    public static void setPermissions(RaisingFallingVolumeFragment instance, LoginManager permissions) {
        instance.permissions = permissions;
    }
}

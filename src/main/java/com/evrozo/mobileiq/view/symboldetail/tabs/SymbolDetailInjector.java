/*
 * Static setters that place dependencies into SymbolDetailFragment's package-private fields from
 * this package. They need to run before the view is created, since onFragmentViewCreated,
 * setupTabs and onCreateOptionsMenu read presenter, symbolRepository, marketPermissions and
 * symbolPageTypeProperty.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import com.evrozo.mobileiq.data.property.SymbolPageTypeProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;

import app.auth.session.MarketDataRequester;
import app.auth.session.LoginManager;

public final class SymbolDetailInjector {
    public static void setSymbolPageTypeProperty(SymbolDetailFragment instance, SymbolPageTypeProperty value) {
        instance.symbolPageTypeProperty = value;
    }

    public static void setSymbolRepository(SymbolDetailFragment instance, MarketDataRequester value) {
        instance.symbolRepository = value;
    }

    public static void setPresenter(SymbolDetailFragment instance, SymbolDetailPresenter value) {
        instance.presenter = value;
    }

    public static void setMarketPermissions(SymbolDetailFragment instance, LoginManager value) {
        instance.marketPermissions = value;
    }

    public static void setUpdateChecker(SymbolDetailFragment instance, UpdateChecker value) {
        instance.updateChecker = value;
    }
}

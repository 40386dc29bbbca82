/*
 * Field setters for the fragment's package-private dependencies: the presenter, the market data
 * requester and the client identity. The last two must be set before onCreate, because the adapter
 * is built with them there.
 */
package com.evrozo.mobileiq.view.mypagesort;

import app.nav.ClientIdentity;
import app.auth.session.MarketDataRequester;

public final class MyPageSortFragmentInjector {
    public static void injectPresenter(MyPageSortFragment fragment, MyPageSortPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectDataStore(MyPageSortFragment fragment, MarketDataRequester dataStore) {
        fragment.dataStore = dataStore;
    }

    public static void injectAppSettings(MyPageSortFragment fragment, ClientIdentity appSettings) {
        fragment.appSettings = appSettings;
    }
}

/*
 * Sets the repository field of ParkOrderListPresenterImpl, which its constructor and factory leave
 * unset.
 */
package com.evrozo.mobileiq.view.parkorder;

import app.auth.session.MarketDataRequester;

public final class ParkOrderListPresenterMembersInjector {
    public static void injectRepository(ParkOrderListPresenterImpl instance, MarketDataRequester symbolRepository) {
        instance.symbolRepository = symbolRepository;
    }
}

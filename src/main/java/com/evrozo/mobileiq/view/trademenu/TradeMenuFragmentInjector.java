/*
 * Static setter filling TradeMenuFragment's package-private presenter field.
 */
package com.evrozo.mobileiq.view.trademenu;

public final class TradeMenuFragmentInjector {

    public static void injectPresenter(TradeMenuFragment instance, TradeMenuPresenter presenter) {
        instance.presenter = presenter;
    }
}

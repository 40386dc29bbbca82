/*
 * Sets the package-private presenter field, casting the untyped object to MarketSelectPresenter.
 */
package com.evrozo.mobileiq.view.market;

public final class MarketSelectFragmentInjector {

    public static void injectPresenter(MarketSelectFragment fragment, Object o) {
        fragment.presenter = (MarketSelectPresenter) o;
    }
}

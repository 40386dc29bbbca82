/*
 * Sets the presenter and update checker fields of a MarketListFragment from outside the class, one
 * static method per field.
 */
package com.evrozo.mobileiq.view.market.controller;

import com.evrozo.mobileiq.settings.UpdateChecker;

public final class PresenterFieldInjector {
    public static void injectPresenter(MarketListFragment instance, MarketListPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPopupHelper(MarketListFragment instance, UpdateChecker popupHelper) {
        instance.updateChecker = popupHelper;
    }
}

/*
 * Sets the package-private adapter and presenter fields of a RefreshFragment from outside the
 * class. Both must be set before its view is created, because the fragment uses them there without
 * checks.
 */
package com.evrozo.mobileiq.view.futures;

import app.order.loader.OrderLoaderFragment;
import app.order.loader.OrderLoaderViewHolder;

public final class RefreshFragmentInjector {

    public static void injectAdapter(RefreshFragment instance, OrderLoaderFragment<OrderLoaderViewHolder> adapter) {
        instance.adapter = adapter;
    }

    public static void injectPresenter(RefreshFragment instance, RefreshPresenter presenter) {
        instance.presenter = presenter;
    }
}

/*
 * Maps the prime events screen's state views, namely content, error message, loader and event
 * list, to their ids in the screen's layout.
 */
package com.evrozo.mobileiq.view.prime.event;

import com.evrozo.mobileiq.R;
import com.evrozo.prime.view.primeevent.PrimeEventStateView;

public final class PrimeEventViewIds extends PrimeEventStateView {

    @Override
    public int getContentViewId() {
        return R.id.llContentView;
    }

    @Override
    public int getErrorViewId() {
        return R.id.tv_prime_licence_message;
    }

    @Override
    public int getLoaderViewId() {
        return R.id.loader_view;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rvPrimeEvents;
    }
}

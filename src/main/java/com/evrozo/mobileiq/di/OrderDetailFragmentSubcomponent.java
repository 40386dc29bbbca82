/*
 * Typed injector for OrderDetailFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.OrderDetailFragment;

public interface OrderDetailFragmentSubcomponent extends dagger.android.AndroidInjector<OrderDetailFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<OrderDetailFragment> {
    }
}

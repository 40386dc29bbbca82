/*
 * Typed injector for OrderCancelFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.OrderCancelFragment;

public interface OrderCancelFragmentSubcomponent extends dagger.android.AndroidInjector<OrderCancelFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<OrderCancelFragment> {
    }
}

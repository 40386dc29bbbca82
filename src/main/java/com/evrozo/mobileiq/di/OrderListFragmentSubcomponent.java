/*
 * Typed injector for the orderlist2 package's OrderListFragment, with a nested Builder as factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.orderlist2.OrderListFragment;

public interface OrderListFragmentSubcomponent extends dagger.android.AndroidInjector<OrderListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<OrderListFragment> {
    }
}

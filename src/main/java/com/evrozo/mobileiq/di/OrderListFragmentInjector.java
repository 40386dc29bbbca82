/*
 * Member injector for OrderListFragment; its Builder is the AndroidInjector.Factory that creates
 * it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.orderlist.OrderListFragment;

/**
 * This is used to inject members.
 */
public interface OrderListFragmentInjector extends dagger.android.AndroidInjector<OrderListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<OrderListFragment> {

    }
}

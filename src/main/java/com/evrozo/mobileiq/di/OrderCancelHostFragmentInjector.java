/*
 * Member injector for OrderCancelHostFragment; the nested Builder is the AndroidInjector.Factory
 * creating it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.OrderCancelHostFragment;

/**
 * This is used to inject members.
 */
public interface OrderCancelHostFragmentInjector extends dagger.android.AndroidInjector<OrderCancelHostFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<OrderCancelHostFragment> {

    }
}

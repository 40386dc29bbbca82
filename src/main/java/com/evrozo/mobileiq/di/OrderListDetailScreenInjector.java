/*
 * Injects members into an OrderListDetailScreen; its Builder is the AndroidInjector.Factory that
 * creates the injector per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.orderlist.OrderListDetailScreen;

/**
 * This is used to inject members.
 */
public interface OrderListDetailScreenInjector extends dagger.android.AndroidInjector<OrderListDetailScreen> {

    interface Builder extends dagger.android.AndroidInjector.Factory<OrderListDetailScreen> {

    }
}

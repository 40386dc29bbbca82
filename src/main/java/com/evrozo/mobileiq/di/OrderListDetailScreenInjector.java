package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.orderlist.OrderListDetailScreen;

/**
 * This is used to inject members.
 */
public interface OrderListDetailScreenInjector extends i.b.b<OrderListDetailScreen> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<OrderListDetailScreen> {

    }
}

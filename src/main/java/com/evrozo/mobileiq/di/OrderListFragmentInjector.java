package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.orderlist.OrderListFragment;

/**
 * This is used to inject members.
 */
public interface OrderListFragmentInjector extends i.b.b<OrderListFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<OrderListFragment> {

    }
}

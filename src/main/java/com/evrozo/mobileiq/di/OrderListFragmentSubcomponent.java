package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.orderlist2.OrderListFragment;

/**
 * The target OrderListFragment comes from the view.orderlist2 package.
 */
public interface OrderListFragmentSubcomponent extends i.b.b<OrderListFragment> {
    public interface Builder extends i.b.b.a_2<OrderListFragment> {
    }
}

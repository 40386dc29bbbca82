package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.OrderCancelHostFragment;

/**
 * This is used to inject members.
 */
public interface OrderCancelHostFragmentInjector extends i.b.b<OrderCancelHostFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<OrderCancelHostFragment> {

    }
}

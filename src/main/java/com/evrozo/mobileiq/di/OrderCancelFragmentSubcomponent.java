package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.OrderCancelFragment;

public interface OrderCancelFragmentSubcomponent extends i.b.b<OrderCancelFragment> {
    public interface Builder extends i.b.b.a_2<OrderCancelFragment> {
    }
}

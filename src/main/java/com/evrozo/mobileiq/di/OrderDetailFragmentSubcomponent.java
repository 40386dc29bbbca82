package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.order.OrderDetailFragment;

public interface OrderDetailFragmentSubcomponent extends i.b.b<OrderDetailFragment> {
    public interface Builder extends i.b.b.a_2<OrderDetailFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.settings.OrderQuantityBarFragment;

public interface OrderQuantityBarFragmentSubcomponent extends i.b.b<OrderQuantityBarFragment> {
    public interface Builder extends i.b.b.a_2<OrderQuantityBarFragment> {
    }
}

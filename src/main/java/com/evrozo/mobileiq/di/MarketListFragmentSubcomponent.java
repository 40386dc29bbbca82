package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.market.controller.MarketListFragment;

public interface MarketListFragmentSubcomponent extends i.b.b<MarketListFragment> {
    public interface Builder extends i.b.b.a_2<MarketListFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.market.MarketSelectFragment;

public interface MarketSelectFragmentSubcomponent extends i.b.b<MarketSelectFragment> {
    public interface Builder extends i.b.b.a_2<MarketSelectFragment> {
    }
}

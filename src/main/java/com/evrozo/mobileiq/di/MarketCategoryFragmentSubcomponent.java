package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.market.controller.MarketCategoryFragment;

public interface MarketCategoryFragmentSubcomponent extends i.b.b<MarketCategoryFragment> {
    public interface Builder extends i.b.b.a_2<MarketCategoryFragment> {
    }
}

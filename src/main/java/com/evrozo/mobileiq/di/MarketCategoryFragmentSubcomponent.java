/*
 * Typed injector for MarketCategoryFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.market.controller.MarketCategoryFragment;

public interface MarketCategoryFragmentSubcomponent extends dagger.android.AndroidInjector<MarketCategoryFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MarketCategoryFragment> {
    }
}

/*
 * Typed injector for MarketListFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.market.controller.MarketListFragment;

public interface MarketListFragmentSubcomponent extends dagger.android.AndroidInjector<MarketListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MarketListFragment> {
    }
}

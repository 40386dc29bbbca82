/*
 * Typed injector for MarketSelectFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.market.MarketSelectFragment;

public interface MarketSelectFragmentSubcomponent extends dagger.android.AndroidInjector<MarketSelectFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MarketSelectFragment> {
    }
}

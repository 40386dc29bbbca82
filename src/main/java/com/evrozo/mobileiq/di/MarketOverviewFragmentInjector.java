/*
 * Injects members into a MarketOverviewFragment; the nested Builder is the AndroidInjector.Factory
 * that creates this injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.marketdata.overview.MarketOverviewFragment;

/**
 * This is used to inject members.
 */
public interface MarketOverviewFragmentInjector extends dagger.android.AndroidInjector<MarketOverviewFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MarketOverviewFragment> {

    }
}

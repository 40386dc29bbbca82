/*
 * Typed injector for PortfolioDetailFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailFragment;

public interface PortfolioDetailFragmentSubcomponent extends dagger.android.AndroidInjector<PortfolioDetailFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<PortfolioDetailFragment> {
    }
}

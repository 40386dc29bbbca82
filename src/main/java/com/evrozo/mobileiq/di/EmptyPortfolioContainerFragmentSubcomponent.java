/*
 * Typed injector for EmptyPortfolioContainerFragment, whose nested Builder is the AndroidInjector
 * factory that creates one per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioContainerFragment;

public interface EmptyPortfolioContainerFragmentSubcomponent extends dagger.android.AndroidInjector<EmptyPortfolioContainerFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<EmptyPortfolioContainerFragment> {
    }
}

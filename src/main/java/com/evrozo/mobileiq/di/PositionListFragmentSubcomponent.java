/*
 * Typed injector for PositionListFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.portfoliosummary.PositionListFragment;

public interface PositionListFragmentSubcomponent extends dagger.android.AndroidInjector<PositionListFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<PositionListFragment> {
    }
}

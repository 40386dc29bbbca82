/*
 * Typed injector for BalanceAnalysisFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragment;

public interface BalanceAnalysisFragmentSubcomponent extends dagger.android.AndroidInjector<BalanceAnalysisFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<BalanceAnalysisFragment> {
    }
}

/*
 * Typed injector for SwapAnalysisFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.swapanalysis.SwapAnalysisFragment;

public interface SwapAnalysisFragmentSubcomponent extends dagger.android.AndroidInjector<SwapAnalysisFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SwapAnalysisFragment> {
    }
}

/*
 * Fills the injected members of a SwapAnalysisSymbolDetailFragment; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for any given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.swapanalysis.detail.SwapAnalysisSymbolDetailFragment;

/**
 * This is used to inject members.
 */
public interface SwapAnalysisSymbolDetailFragmentInjector extends dagger.android.AndroidInjector<SwapAnalysisSymbolDetailFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SwapAnalysisSymbolDetailFragment> {

    }
}

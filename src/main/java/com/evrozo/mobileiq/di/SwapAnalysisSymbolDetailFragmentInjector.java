package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.swapanalysis.detail.SwapAnalysisSymbolDetailFragment;

/**
 * This is used to inject members.
 */
public interface SwapAnalysisSymbolDetailFragmentInjector extends i.b.b<SwapAnalysisSymbolDetailFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SwapAnalysisSymbolDetailFragment> {

    }
}

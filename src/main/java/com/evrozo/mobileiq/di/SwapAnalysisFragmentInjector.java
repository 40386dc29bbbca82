/*
 * Member injector for SwapAnalysisFragment; the nested Builder is the AndroidInjector.Factory that
 * creates the injector for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.marketdata.swap.analysis.SwapAnalysisFragment;

/**
 * This is used to inject members.
 */
public interface SwapAnalysisFragmentInjector extends dagger.android.AndroidInjector<SwapAnalysisFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SwapAnalysisFragment> {

    }
}

/*
 * Typed injector for CompanySwapAnalysisFragment, whose nested Builder is the AndroidInjector
 * factory that creates it per instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.swapanalysis.company.CompanySwapAnalysisFragment;

public interface CompanySwapAnalysisFragmentSubcomponent extends dagger.android.AndroidInjector<CompanySwapAnalysisFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CompanySwapAnalysisFragment> {
    }
}

/*
 * Typed injector for the formation detail package's FormationAnalysisDetailBusinessFragmentImp,
 * whose nested Builder is the AndroidInjector factory creating it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailBusinessFragmentImp;

public interface FormationAnalysisDetailBusinessFragmentImpSubcomponent extends dagger.android.AndroidInjector<FormationAnalysisDetailBusinessFragmentImp> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FormationAnalysisDetailBusinessFragmentImp> {
    }
}

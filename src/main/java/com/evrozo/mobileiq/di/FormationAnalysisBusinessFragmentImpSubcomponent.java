/*
 * Typed injector for the formation list package's FormationAnalysisBusinessFragmentImp, whose
 * nested Builder is its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisBusinessFragmentImp;

public interface FormationAnalysisBusinessFragmentImpSubcomponent extends dagger.android.AndroidInjector<FormationAnalysisBusinessFragmentImp> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FormationAnalysisBusinessFragmentImp> {
    }
}

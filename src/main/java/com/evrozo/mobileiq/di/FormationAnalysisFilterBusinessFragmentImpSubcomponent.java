/*
 * Typed injector for the formation filter package's FormationAnalysisFilterBusinessFragmentImp,
 * whose nested Builder is the AndroidInjector factory creating it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterBusinessFragmentImp;

public interface FormationAnalysisFilterBusinessFragmentImpSubcomponent extends dagger.android.AndroidInjector<FormationAnalysisFilterBusinessFragmentImp> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FormationAnalysisFilterBusinessFragmentImp> {
    }
}

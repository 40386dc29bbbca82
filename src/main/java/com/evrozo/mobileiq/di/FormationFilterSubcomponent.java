/*
 * Typed injector for FormationAnalysisFilterContainerFragment in the formation filter package,
 * whose nested Builder is its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterContainerFragment;

public interface FormationFilterSubcomponent extends dagger.android.AndroidInjector<FormationAnalysisFilterContainerFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FormationAnalysisFilterContainerFragment> {
    }
}

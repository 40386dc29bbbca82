/*
 * Typed injector for the FormationAnalysisContainerFragment in the formation detail package, with
 * a nested Builder as its factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisContainerFragment;

public interface FormationDetailSubcomponent extends dagger.android.AndroidInjector<FormationAnalysisContainerFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FormationAnalysisContainerFragment> {
    }
}

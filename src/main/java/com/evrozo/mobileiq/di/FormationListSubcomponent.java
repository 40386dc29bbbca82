/*
 * Typed injector for the FormationAnalysisContainerFragment in the formation list package, with a
 * nested Builder as its factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisContainerFragment;

public interface FormationListSubcomponent extends dagger.android.AndroidInjector<FormationAnalysisContainerFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<FormationAnalysisContainerFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisContainerFragment;

/**
 * Targets the FormationAnalysisContainerFragment in the formation.list package, not the one in
 * formation.detail.
 */
public interface FormationListSubcomponent extends i.b.b<FormationAnalysisContainerFragment> {
    public interface Builder extends i.b.b.a_2<FormationAnalysisContainerFragment> {
    }
}

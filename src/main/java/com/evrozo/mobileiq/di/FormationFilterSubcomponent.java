package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterContainerFragment;

public interface FormationFilterSubcomponent extends i.b.b<FormationAnalysisFilterContainerFragment> {
    public interface Builder extends i.b.b.a_2<FormationAnalysisFilterContainerFragment> {
    }
}

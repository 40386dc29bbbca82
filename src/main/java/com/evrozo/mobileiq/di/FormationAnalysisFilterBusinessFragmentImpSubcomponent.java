package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.filter.FormationAnalysisFilterBusinessFragmentImp;

public interface FormationAnalysisFilterBusinessFragmentImpSubcomponent extends i.b.b<FormationAnalysisFilterBusinessFragmentImp> {
    public interface Builder extends i.b.b.a_2<FormationAnalysisFilterBusinessFragmentImp> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.list.FormationAnalysisBusinessFragmentImp;

public interface FormationAnalysisBusinessFragmentImpSubcomponent extends i.b.b<FormationAnalysisBusinessFragmentImp> {
    public interface Builder extends i.b.b.a_2<FormationAnalysisBusinessFragmentImp> {
    }
}

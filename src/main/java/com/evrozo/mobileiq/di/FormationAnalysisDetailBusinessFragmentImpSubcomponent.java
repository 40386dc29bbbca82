package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.formation.detail.FormationAnalysisDetailBusinessFragmentImp;

public interface FormationAnalysisDetailBusinessFragmentImpSubcomponent extends i.b.b<FormationAnalysisDetailBusinessFragmentImp> {
    public interface Builder extends i.b.b.a_2<FormationAnalysisDetailBusinessFragmentImp> {
    }
}

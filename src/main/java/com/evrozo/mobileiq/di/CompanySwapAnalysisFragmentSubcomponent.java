package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.swapanalysis.company.CompanySwapAnalysisFragment;

public interface CompanySwapAnalysisFragmentSubcomponent extends i.b.b<CompanySwapAnalysisFragment> {
    public interface Builder extends i.b.b.a_2<CompanySwapAnalysisFragment> {
    }
}

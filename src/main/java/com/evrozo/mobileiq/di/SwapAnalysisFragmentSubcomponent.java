package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.swapanalysis.SwapAnalysisFragment;

public interface SwapAnalysisFragmentSubcomponent extends i.b.b<SwapAnalysisFragment> {
    public interface Builder extends i.b.b.a_2<SwapAnalysisFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.balanceanalysis.BalanceAnalysisFragment;

public interface BalanceAnalysisFragmentSubcomponent extends i.b.b<BalanceAnalysisFragment> {
    public interface Builder extends i.b.b.a_2<BalanceAnalysisFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.emptyportfolio.EmptyPortfolioContainerFragment;

public interface EmptyPortfolioContainerFragmentSubcomponent extends i.b.b<EmptyPortfolioContainerFragment> {
    public interface Builder extends i.b.b.a_2<EmptyPortfolioContainerFragment> {
    }
}

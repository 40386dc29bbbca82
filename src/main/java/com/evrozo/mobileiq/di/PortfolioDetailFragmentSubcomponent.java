package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.portfoliosummary.PortfolioDetailFragment;

public interface PortfolioDetailFragmentSubcomponent extends i.b.b<PortfolioDetailFragment> {
    public interface Builder extends i.b.b.a_2<PortfolioDetailFragment> {
    }
}

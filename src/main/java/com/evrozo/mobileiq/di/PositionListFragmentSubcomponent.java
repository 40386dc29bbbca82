package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.portfoliosummary.PositionListFragment;

public interface PositionListFragmentSubcomponent extends i.b.b<PositionListFragment> {
    public interface Builder extends i.b.b.a_2<PositionListFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.futures.RefreshFragment;

public interface RefreshFragmentSubcomponent extends i.b.b<RefreshFragment> {
    public interface Builder extends i.b.b.a_2<RefreshFragment> {
    }
}

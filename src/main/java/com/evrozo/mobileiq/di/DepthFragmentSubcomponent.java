package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.depth.DepthFragment;

public interface DepthFragmentSubcomponent extends i.b.b<DepthFragment> {
    public interface Builder extends i.b.b.a_2<DepthFragment> {
    }
}

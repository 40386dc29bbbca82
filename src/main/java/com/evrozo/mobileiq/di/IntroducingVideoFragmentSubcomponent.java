package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.introducing.IntroducingVideoFragment;

public interface IntroducingVideoFragmentSubcomponent extends i.b.b<IntroducingVideoFragment> {
    public interface Builder extends i.b.b.a_2<IntroducingVideoFragment> {
    }
}

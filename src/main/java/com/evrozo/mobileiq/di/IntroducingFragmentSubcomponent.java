package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.introducing.IntroducingFragment;

public interface IntroducingFragmentSubcomponent extends i.b.b<IntroducingFragment> {
    public interface Builder extends i.b.b.a_2<IntroducingFragment> {
    }
}

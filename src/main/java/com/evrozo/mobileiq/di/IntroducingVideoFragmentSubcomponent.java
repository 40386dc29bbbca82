/*
 * Typed injector for IntroducingVideoFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.introducing.IntroducingVideoFragment;

public interface IntroducingVideoFragmentSubcomponent extends dagger.android.AndroidInjector<IntroducingVideoFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<IntroducingVideoFragment> {
    }
}

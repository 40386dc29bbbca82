/*
 * Typed injector for IntroducingFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.introducing.IntroducingFragment;

public interface IntroducingFragmentSubcomponent extends dagger.android.AndroidInjector<IntroducingFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<IntroducingFragment> {
    }
}

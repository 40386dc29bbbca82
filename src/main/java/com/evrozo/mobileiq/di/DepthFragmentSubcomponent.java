/*
 * Typed injector for DepthFragment, with a nested Builder acting as its AndroidInjector factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.depth.DepthFragment;

public interface DepthFragmentSubcomponent extends dagger.android.AndroidInjector<DepthFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<DepthFragment> {
    }
}

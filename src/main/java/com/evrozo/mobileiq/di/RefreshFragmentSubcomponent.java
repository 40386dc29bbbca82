/*
 * Typed injector for the futures package's RefreshFragment, with a nested Builder as factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.futures.RefreshFragment;

public interface RefreshFragmentSubcomponent extends dagger.android.AndroidInjector<RefreshFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<RefreshFragment> {
    }
}

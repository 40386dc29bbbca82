/*
 * Typed injector for AkdSymbolDetailFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.akd.AkdSymbolDetailFragment;

public interface AkdSubcomponent extends dagger.android.AndroidInjector<AkdSymbolDetailFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<AkdSymbolDetailFragment> {
    }
}

/*
 * Typed injector for SymbolDetailFragment, with a nested Builder serving as its AndroidInjector
 * factory.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailFragment;

public interface SymbolDetailSubcomponent extends dagger.android.AndroidInjector<SymbolDetailFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SymbolDetailFragment> {
    }
}

/*
 * Typed injector for SymbolGeneralFragment, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralFragment;

public interface GeneralSymbolDetailSubcomponent extends dagger.android.AndroidInjector<SymbolGeneralFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<SymbolGeneralFragment> {
    }
}

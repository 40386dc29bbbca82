/*
 * Member injector for SymbolTwitterFragment; the nested Builder is the AndroidInjector.Factory
 * creating it for each instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterFragment;

/**
 * This is used to inject members.
 */
public interface SymbolTwitterFragmentInjector extends dagger.android.AndroidInjector<SymbolTwitterFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SymbolTwitterFragment> {

    }
}

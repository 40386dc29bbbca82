/*
 * Fills the injected members of a SymbolSelectionContainerFragment; its nested Builder, an
 * AndroidInjector.Factory, creates that injector for a given instance.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

/**
 * This is used to inject members.
 */
public interface SymbolSelectionContainerFragmentInjector extends dagger.android.AndroidInjector<SymbolSelectionContainerFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SymbolSelectionContainerFragment> {

    }
}

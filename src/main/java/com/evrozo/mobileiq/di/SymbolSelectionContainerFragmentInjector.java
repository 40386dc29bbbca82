package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symbolselect.SymbolSelectionContainerFragment;

/**
 * This is used to inject members.
 */
public interface SymbolSelectionContainerFragmentInjector extends i.b.b<SymbolSelectionContainerFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SymbolSelectionContainerFragment> {

    }
}

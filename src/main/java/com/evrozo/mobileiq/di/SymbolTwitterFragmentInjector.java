package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboltwitter.SymbolTwitterFragment;

/**
 * This is used to inject members.
 */
public interface SymbolTwitterFragmentInjector extends i.b.b<SymbolTwitterFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SymbolTwitterFragment> {

    }
}

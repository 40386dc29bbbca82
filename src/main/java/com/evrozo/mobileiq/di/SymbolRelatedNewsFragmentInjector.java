package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.SymbolRelatedNewsFragment;

/**
 * This is used to inject members.
 */
public interface SymbolRelatedNewsFragmentInjector extends i.b.b<SymbolRelatedNewsFragment> {

    /**
     * Its type argument must match the enclosing injector's target class.
     */
    interface Builder extends i.b.b.a_2<SymbolRelatedNewsFragment> {

    }
}

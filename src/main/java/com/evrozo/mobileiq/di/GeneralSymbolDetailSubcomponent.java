package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.general.SymbolGeneralFragment;

/**
 * The target is SymbolGeneralFragment, so the word order differs from the interface name.
 */
public interface GeneralSymbolDetailSubcomponent extends i.b.b<SymbolGeneralFragment> {
    public interface Builder extends i.b.b.a_2<SymbolGeneralFragment> {
    }
}

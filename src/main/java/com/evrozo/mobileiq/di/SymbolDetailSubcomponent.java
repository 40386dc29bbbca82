package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.detail.SymbolDetailFragment;

public interface SymbolDetailSubcomponent extends i.b.b<SymbolDetailFragment> {
    public interface Builder extends i.b.b.a_2<SymbolDetailFragment> {
    }
}

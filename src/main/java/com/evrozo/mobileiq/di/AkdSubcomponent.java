package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.akd.AkdSymbolDetailFragment;

/**
 * The target is AkdSymbolDetailFragment in the symboldetail.akd package.
 */
public interface AkdSubcomponent extends i.b.b<AkdSymbolDetailFragment> {
    public interface Builder extends i.b.b.a_2<AkdSymbolDetailFragment> {
    }
}

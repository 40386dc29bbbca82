/*
 * Typed injector for BusinessSymbolDetailTabs, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;

public interface BusinessSymbolDetailTabsSubcomponent extends dagger.android.AndroidInjector<BusinessSymbolDetailTabs> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<BusinessSymbolDetailTabs> {
    }
}

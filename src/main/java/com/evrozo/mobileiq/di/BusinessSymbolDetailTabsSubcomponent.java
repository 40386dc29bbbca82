package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.symboldetail.tabs.BusinessSymbolDetailTabs;

public interface BusinessSymbolDetailTabsSubcomponent extends i.b.b<BusinessSymbolDetailTabs> {
    public interface Builder extends i.b.b.a_2<BusinessSymbolDetailTabs> {
    }
}

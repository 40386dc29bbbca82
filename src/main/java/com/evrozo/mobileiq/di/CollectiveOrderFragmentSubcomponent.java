package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.collectiveorder.CollectiveOrderFragment;

public interface CollectiveOrderFragmentSubcomponent extends i.b.b<CollectiveOrderFragment> {
    public interface Builder extends i.b.b.a_2<CollectiveOrderFragment> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.economic.MECBusinessFragmentImp;

public interface MECBusinessFragmentImpSubcomponent extends i.b.b<MECBusinessFragmentImp> {
    public interface Builder extends i.b.b.a_2<MECBusinessFragmentImp> {
    }
}

package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.PrimeBusinessFragmentImp;

public interface PrimeBusinessFragmentImpSubcomponent extends i.b.b<PrimeBusinessFragmentImp> {
    public interface Builder extends i.b.b.a_2<PrimeBusinessFragmentImp> {
    }
}

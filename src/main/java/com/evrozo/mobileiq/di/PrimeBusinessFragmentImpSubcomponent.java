/*
 * Typed injector for PrimeBusinessFragmentImp, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.prime.PrimeBusinessFragmentImp;

public interface PrimeBusinessFragmentImpSubcomponent extends dagger.android.AndroidInjector<PrimeBusinessFragmentImp> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<PrimeBusinessFragmentImp> {
    }
}

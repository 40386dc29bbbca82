/*
 * Typed injector for MECBusinessFragmentImp, whose nested Builder is the AndroidInjector factory
 * that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.news.economic.MECBusinessFragmentImp;

public interface MECBusinessFragmentImpSubcomponent extends dagger.android.AndroidInjector<MECBusinessFragmentImp> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<MECBusinessFragmentImp> {
    }
}

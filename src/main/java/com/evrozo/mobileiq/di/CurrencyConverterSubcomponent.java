/*
 * Typed injector for CurrencyConverterFragment, whose nested Builder is the AndroidInjector
 * factory that creates it.
 */
package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterFragment;

public interface CurrencyConverterSubcomponent extends dagger.android.AndroidInjector<CurrencyConverterFragment> {
    public interface Builder extends dagger.android.AndroidInjector.Factory<CurrencyConverterFragment> {
    }
}

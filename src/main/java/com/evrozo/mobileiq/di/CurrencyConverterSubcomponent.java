package com.evrozo.mobileiq.di;

import com.evrozo.mobileiq.view.currencyconverter.CurrencyConverterFragment;

public interface CurrencyConverterSubcomponent extends i.b.b<CurrencyConverterFragment> {
    public interface Builder extends i.b.b.a_2<CurrencyConverterFragment> {
    }
}

/*
 * Declares the injection call for CurrencyConverterPresenter and, in ComponentProvider, how a
 * component is obtained; the presenter's constructor uses both.
 */
package com.evrozo.mobileiq.view.currencyconverter;

public interface CurrencyConverterComponent {
    void inject(CurrencyConverterPresenter presenter);

    interface ComponentProvider {
        CurrencyConverterComponent getComponent();
    }
}

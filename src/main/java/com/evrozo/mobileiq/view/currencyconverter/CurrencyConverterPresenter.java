/*
 * Binds the library presenter to this app's view config type, and on construction has the
 * application's component inject the presenter's dependencies.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import com.evrozo.mobileiq.infrastructure.app.BaseApplication;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterMvpView;

public class CurrencyConverterPresenter extends com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterPresenter<CurrencyConverterMvpView, CurrencyConverterViewConfig> {
    public CurrencyConverterPresenter() {
        BaseApplication.getAppComponent().getComponentProvider().getComponent().inject(this);
    }
}

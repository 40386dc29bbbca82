/*
 * Adapts the library's CurrencyRateAdapter to this app: the constructor hands the resources and
 * the number formatter straight to the base class, getLayoutResourceId names the row layout, and
 * createViewHolder wraps a given row view in CurrencyConverterViewHolder, which supplies that
 * row's view ids.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterResources;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyRateAdapter;

import app.format.NumberFormatter;

public class CurrencyConverterAdapter extends CurrencyRateAdapter<CurrencyConverterViewHolder> {
    public CurrencyConverterAdapter(CurrencyConverterResources resources, NumberFormatter dataSource) {
        super(resources, dataSource);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.currenct_converter_item;
    }

    @Override
    public CurrencyConverterViewHolder createViewHolder(View view) {
        return new CurrencyConverterViewHolder(view);
    }
}

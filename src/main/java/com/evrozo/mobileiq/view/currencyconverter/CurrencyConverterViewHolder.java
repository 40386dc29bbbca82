/*
 * Tells the library's row view holder which ids in the row layout hold the flag, name, code,
 * amount, change, icon, rate and the row's own container view.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import android.view.View;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyViewHolder;

public class CurrencyConverterViewHolder extends CurrencyViewHolder {

    public CurrencyConverterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getFlagId() {
        return R.id.ivCountryFlag;
    }

    @Override
    public int getNameId() {
        return R.id.tvCurrencyCode;
    }

    @Override
    public int getCodeId() {
        return R.id.tvCurrencyDesc;
    }

    @Override
    public int getAmountId() {
        return R.id.tvPriceBuy;
    }

    @Override
    public int getChangeId() {
        return R.id.tvCalculeteResult;
    }

    @Override
    public int getIconId() {
        return R.id.ivUpOrDown;
    }

    @Override
    public int getRateId() {
        return R.id.tvPriceSell;
    }

    @Override
    public int getLayoutId() {
        // Shares the id llSymbol with CurrencyConverterIdProvider's selection container.
        return R.id.llSymbol;
    }
}

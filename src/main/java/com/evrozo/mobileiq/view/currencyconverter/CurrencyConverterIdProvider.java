/*
 * Maps each view role that the library's converter screen asks for to a concrete id in this app's
 * layout. The roles are the list and rate containers, the title, value and code texts, the search
 * field, the confirm button, the currency list, two images, the loader and the selection
 * container.
 */
package com.evrozo.mobileiq.view.currencyconverter;

import com.evrozo.mobileiq.R;
import com.belmenex.mtxcurrencyconverterlibrary.view.CurrencyConverterBaseView;

public class CurrencyConverterIdProvider extends CurrencyConverterBaseView {
    @Override
    public int getListContainerId() {
        return R.id.llSell;
    }

    @Override
    public int getRateContainerId() {
        return R.id.llBuy;
    }

    @Override
    public int getTitleTextId() {
        // Each role is paired with the id returned here as it stands, so renaming an id in the
        // layout means changing it here too.
        return R.id.tvBuyTitle;
    }

    @Override
    public int getValueTextId() {
        return R.id.tvSymbolCode;
    }

    @Override
    public int getCodeTextId() {
        return R.id.tvSellTitle;
    }

    @Override
    public int getSearchFieldId() {
        return R.id.etPrice;
    }

    @Override
    public int getConfirmButtonId() {
        return R.id.btnAddCurrency;
    }

    @Override
    public int getCurrencyListId() {
        return R.id.rvCurrencyConverter;
    }

    @Override
    public int getFlagImageId() {
        return R.id.ivBuy;
    }

    @Override
    public int getIconImageId() {
        return R.id.ivSell;
    }

    @Override
    public int getLoaderId() {
        return R.id.loaderView;
    }

    @Override
    public int getSelectionContainerId() {
        return R.id.llSymbol;
    }
}

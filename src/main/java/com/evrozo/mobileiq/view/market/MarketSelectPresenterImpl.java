/*
 * Builds market display names from ExchangeType.values() and, on selection, saves the chosen
 * type's getIndex() into the injected ExchangeTypeProperty. Both operations do nothing while no
 * view is attached. Because the names are listed in values() order, a spinner position maps
 * straight back to an ExchangeType.
 */
package com.evrozo.mobileiq.view.market;

import android.content.Context;

import app.nav.BasePresenter;
import app.task.ResultException;

import com.evrozo.mobileiq.data.model.ExchangeType;
import com.evrozo.mobileiq.data.property.ExchangeTypeProperty;

public class MarketSelectPresenterImpl extends BasePresenter<MarketSelectView>
        implements MarketSelectPresenter {

    private ExchangeTypeProperty marketPreference;

    public MarketSelectPresenterImpl(ExchangeTypeProperty marketPreference) {

        this.marketPreference = marketPreference;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void selectMarket(int marketId) {

        if (getView() != null) {

            // -1 is the view's no-selection value. It produces an error instead of an array
            // lookup.
            if (marketId == -1) {
                getView().showError(new MarketNotSelectedException("Market Seçimi yapılmadı"));
            } else {

                // marketId must lie between 0 and values().length - 1. For example, position 2
                // picks the third constant, and that constant's getIndex(), not the position, is
                // what gets stored.
                ExchangeType tp = ExchangeType.values()[marketId];

                marketPreference.setValue(tp.getIndex());
                getView().finishWithResult();
            }
        }
    }

    @Override
    public void loadMarketNames(Context context) {

        if (getView() != null) {
            ExchangeType[] exchangeTypes = ExchangeType.values();
            // One name per constant, in the same order, so array index and spinner position line
            // up.
            String mNames[] = new String[exchangeTypes.length];
            for (int i = 0; i < exchangeTypes.length; ++i) {
                mNames[i] = context.getString(exchangeTypes[i].getTitleResId());
            }
            getView().showMarkets(mNames);
        }

    }

    public static class MarketNotSelectedException extends ResultException {

        public MarketNotSelectedException(String message) {

            super(message);
        }
    }
}

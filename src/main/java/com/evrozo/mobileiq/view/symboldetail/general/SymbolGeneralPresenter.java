/*
 * Operations the general symbol fragment calls to drive symbol selection, live updates, period
 * changes and chart loading.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import com.google.gson.JsonObject;
import com.belmenex.dumrul.rest.models.BarPeriodType;

import app.nav.Presenter;

public interface SymbolGeneralPresenter extends Presenter<SymbolGeneralView> {

    void unsubscribe();

    void loadBarData();

    void setSymbol(String symbol);

    void startSubscription();

    JsonObject getSymbolData();

    void setPeriod(BarPeriodType period);
}

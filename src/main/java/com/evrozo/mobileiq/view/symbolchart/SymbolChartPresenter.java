/*
 * Actions the symbol chart view calls: choose the symbol and bar period, start or stop live
 * updates, and reopen the chart screen.
 */
package com.evrozo.mobileiq.view.symbolchart;

import com.belmenex.dumrul.rest.models.BarPeriodType;

import app.nav.Presenter;

public interface SymbolChartPresenter extends Presenter<SymbolChartView> {

    void onChartRetry();

    void stopSubscription();

    void setSymbol(String symbol);

    void startSubscription();

    void setPeriod(BarPeriodType period);

}

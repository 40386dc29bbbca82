/*
 * Callbacks the presenter uses to drive the symbol chart screen: the loader, summary setup and
 * updates, chart data as two array strings, the no-data state, errors, and opening the full chart
 * screens.
 */
package com.evrozo.mobileiq.view.symbolchart;

import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.format.NumberFormatter;
import app.nav.View2;
import com.google.gson.JsonArray;

public interface SymbolChartView extends View2 {

    void showSymbolSummary(MAKSymbol symbol);

    void showNoChartData();

    void openDetailFragment();

    void openAlternateFragment();

    void initSummary(JsonArray k013, NumberFormatter numberFormatter, String selectedLanguage, int fraction);

    void hideLoader();

    void showError(Throwable e);

    void showLoader();

    void showChartData(String time, String data);

}

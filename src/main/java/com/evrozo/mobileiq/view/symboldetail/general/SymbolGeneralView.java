/*
 * Callbacks the presenter uses to update the general symbol page: adapter setup, live balance and
 * summary data, the chart or its no-data state, the loader, hiding the balance section, and error
 * reporting.
 */
package com.evrozo.mobileiq.view.symboldetail.general;

import com.google.gson.JsonArray;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.format.NumberFormatter;
import app.nav.View2;

public interface SymbolGeneralView extends View2 {

    void showSummary(MAKSymbol symbol);

    void showNoChartData();

    void setupBalanceAdapter(JsonArray rows, NumberFormatter numberFormatter, String languageCode, int precision);

    void showBalance(MAKSymbol symbol);

    void setupSummaryAdapter(JsonArray rows, NumberFormatter numberFormatter, String languageCode, int precision);

    void hideLoader();

    void hideBalanceSection();

    void showError(Throwable throwable);

    void showLoader();

    void showChart(String label, String values);
}

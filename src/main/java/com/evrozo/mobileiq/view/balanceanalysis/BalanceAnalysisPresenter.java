/*
 * Screen presenter contract: holds the symbol for the balance screen and pushes it to the view on
 * refreshContent.
 */
package com.evrozo.mobileiq.view.balanceanalysis;

import app.nav.Presenter;

public interface BalanceAnalysisPresenter extends Presenter<BalanceAnalysisView> {
    String getSymbol();

    void setSymbol(String str);

    void refreshContent();
}

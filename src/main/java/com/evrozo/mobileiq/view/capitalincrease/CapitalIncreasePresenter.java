/*
 * Presenter contract for the capital-increase screen: it stores a symbol and redraws the view on
 * refresh.
 */
package com.evrozo.mobileiq.view.capitalincrease;

import app.nav.Presenter;

public interface CapitalIncreasePresenter extends Presenter<CapitalIncreaseView> {

    void setSymbol(String symbol);

    void refresh();

}

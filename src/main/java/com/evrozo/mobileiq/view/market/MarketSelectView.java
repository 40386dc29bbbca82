/*
 * Callbacks the market presenter drives: fill the spinner, report a missing selection, or close
 * with a success result.
 */
package com.evrozo.mobileiq.view.market;

import app.nav.View2;

interface MarketSelectView extends View2 {

    void finishWithResult();

    void showError(MarketSelectPresenterImpl.MarketNotSelectedException ex);

    void showMarkets(String[] markets);
}

/*
 * Callbacks the detail presenter uses to drive PortfolioDetailFragment: two ways to open an order
 * screen and show/hide toggles for the buy/sell, Viop and detail buttons.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import app.nav.View2;
import app.trading.codes.Side;

public interface PortfolioDetailView extends View2 {

    void openOrderDialog(String symbol, Side side, Double quantity, boolean isEdit);

	void openOrder(String symbol, Side side, Double quantity);
	void showBuySellButtons();
	void showViopButtons();
	void hideOpenDetailButton();
    void hideBuySellButtons();
    void hideViopButtons();

}

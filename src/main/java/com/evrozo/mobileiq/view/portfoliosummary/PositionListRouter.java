/*
 * Navigation callbacks a position list presenter uses to open either the Viop order dialog or the
 * stock order entry.
 */
package com.evrozo.mobileiq.view.portfoliosummary;

import app.nav.View2;
import app.trading.codes.Side;

public interface PositionListRouter extends View2 {

	void openOrderDialog(String symbol, Side side, Double quantity, boolean isNewUpdated);

	void openOrder(String symbol, Side side, Double quantity);

}

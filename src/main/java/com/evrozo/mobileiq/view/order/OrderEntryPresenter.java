/*
 * Contract for saving a new order: set the market segment first, then pass the order as JSON.
 */
package com.evrozo.mobileiq.view.order;

import app.nav.Presenter;
import app.trading.codes.MarketSegment;

public interface OrderEntryPresenter extends Presenter<OrderEntryView> {

    void setExchange(MarketSegment exchangeId);

    void saveOrder(String orderJson);

}

/*
 * Contract for a presenter that builds a selected order's action menu, reports that order's market
 * segment and handles the chosen menu entry.
 */
package com.evrozo.mobileiq.view.order;

import app.nav.Presenter;
import app.order.model.OrderPayload;
import app.trading.codes.MarketSegment;

import java.util.List;

public interface OrderCancelPresenter extends Presenter<OrderCancelView> {

    MarketSegment getExchange();

    void onMenuItemSelected(String type, OrderPayload selectedOrder, List<OrderPayload> orderList);

    void buildOrderMenu(OrderPayload selectedOrder);
}

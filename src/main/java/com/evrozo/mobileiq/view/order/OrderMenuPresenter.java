/*
 * Contract for the order menu presenter: building and handling an order's action menu, plus date
 * formatting, a session-based submit state and the order-chain setting.
 */
package com.evrozo.mobileiq.view.order;

import app.nav.Presenter;
import app.order.model.OrderPayload;
import app.trading.codes.MarketSegment;

import java.util.Date;
import java.util.List;

public interface OrderMenuPresenter extends Presenter<OrderMenuView> {

    MarketSegment getExchange();

    void onMenuItemSelected(String type, OrderPayload selectedOrder, List<OrderPayload> orderList);

    void buildOrderMenu(OrderPayload selectedOrder);

    String formatDate(Date date);

    boolean isSubmitEnabled();

    boolean isOrderChainsEnabled();
}

/*
 * Places a new order from a JSON description and reports the outcome to the view. setExchange must
 * run before saveOrder. saveOrder shows the loader, parses the JSON with Gson, sends an insert
 * request for the stored segment through the order service, and handles the asynchronous result in
 * handleSaveResult.
 */
package com.evrozo.mobileiq.view.order;

import com.google.gson.Gson;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import app.nav.BasePresenter;
import app.task.TaskResult;
import app.trading.codes.MarketSegment;
import app.trading.codes.ServiceAction;
import app.usecase.OrderInteraction;

public class OrderEntryPresenterImpl extends BasePresenter<OrderEntryView>
        implements OrderEntryPresenter {
    private OrderInteraction orderService;
    private MarketSegment exchangeId;

    public OrderEntryPresenterImpl(OrderInteraction orderService) {
        this.orderService = orderService;
    }

    @Override public void setExchange(MarketSegment exchangeId) {
        this.exchangeId = exchangeId;
    }

    @Override public void saveOrder(String orderJSon) {

        // This check runs before the loader is shown, so a missing segment throws without touching
        // the view.
        if (exchangeId == null)
            throw new IllegalStateException("saveOrder metodu cagrilmadan once enumExchangeId set edilmeli");

        getView().showLoader();

        MTXBridgeOrderItem orderItem = new Gson().fromJson(orderJSon, MTXBridgeOrderItem.class);

        OrderInteraction.OrderParams orderParams = new OrderInteraction.OrderParams(exchangeId.getValue(),
                ServiceAction.ACTIION_INSERT, orderItem);

        orderService.setValue(orderParams);
        orderService.placeOrder(result -> handleSaveResult(result));
    }

    private void handleSaveResult(TaskResult result) {
        // If the view has detached in the meantime, the result is dropped and the loader is never
        // hidden.
        if (getView() == null)
            return;
        getView().hideLoader();

        if (result.isSuccess())
            getView().onSaveSuccess();
        else
            getView().showError(result.getError());
    }

    @Override protected void onViewAttached2() {

    }

    @Override protected void onViewDetached2() {

    }
}

/*
 * Declares a value cell typed like OrderListInteraction2: it takes an OrderListInteractionItem,
 * yields an order list, and its constructor accepts the same interactor and ErrorHandler.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.orderList.OrderListInteractionItem;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderList;

import app.cache.interactor.OrderListInteractor;
import app.task.ValueCell;
import h.d.d.f.b.a.error.ErrorHandler;

public class OrderListInteractionStub extends ValueCell<OrderListInteractionItem, MTXBridgeOrderList> {


    public OrderListInteractionStub(OrderListInteractor orderListInteractor, ErrorHandler errorHandler) {

    }
}

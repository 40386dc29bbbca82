/*
 * Contract between ParkOrderListFragment and its presenter. The presenter reports the current list
 * view mode, wraps order items into payloads for collective send, and supplies the menu title.
 */
package com.evrozo.mobileiq.view.parkorder;

import app.nav.View2;
import app.nav.Presenter;
import app.order.model.OrderPayload;
import app.settings.enums.OrderViewType;

import com.evrozo.mobile.mtxbussinessinteractions.data.menu.ActionMenu;
import com.belmenex.bridgemodule.data.models.order.MTXBridgeOrderItem;

import java.util.List;

public interface ParkOrderListPresenter extends Presenter<View2> {
    OrderViewType getOrderType();

    List<OrderPayload> convertToCardItems(List<MTXBridgeOrderItem> currentData);

    String getMenuTitle(ActionMenu actionMenu);
}

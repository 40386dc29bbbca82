/*
 * View contract for the order menu: resolves string resources, shows the sorted action menu and
 * lists orders for a chosen action.
 */
package com.evrozo.mobileiq.view.order;

import app.nav.View2;
import app.order.model.OrderPayload;
import com.evrozo.mobileiq.data.model.OrderActionType;

import java.util.List;
import java.util.SortedMap;

public interface OrderMenuView extends View2 {

    String getString(int resId);

    void showOrderList(List<OrderPayload> orderList, OrderActionType type);

    void showMenu(SortedMap<OrderActionType, String> menuItems);

}

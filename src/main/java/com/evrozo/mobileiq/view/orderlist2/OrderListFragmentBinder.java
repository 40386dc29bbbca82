/*
 * Static setters that write the three package-private dependencies of OrderListFragment: the list
 * service, the menu presenter and the menu finder. They must run before onCreate, because
 * menuRepository is read there, and the other two are read once the view is created.
 */
package com.evrozo.mobileiq.view.orderlist2;

import app.menu.sort.MenuFinder;
import app.order.list.OrderListViewHolder;
import com.evrozo.mobileiq.view.order.OrderMenuPresenter;

public final class OrderListFragmentBinder {
    public static void setOrderService(
            com.evrozo.mobileiq.view.orderlist2.OrderListFragment instance,
            app.order.list.OrderListFragment<OrderListViewHolder> orderService
    ) {
        instance.orderService = orderService;
    }

    public static void setOrderController(com.evrozo.mobileiq.view.orderlist2.OrderListFragment instance,
                                          OrderMenuPresenter orderController) {
        instance.orderController = orderController;
    }

    public static void setMenuRepository(com.evrozo.mobileiq.view.orderlist2.OrderListFragment instance,
                                         MenuFinder menuRepository) {
        instance.menuRepository = menuRepository;
    }
}

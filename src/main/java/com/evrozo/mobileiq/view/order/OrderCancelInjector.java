package com.evrozo.mobileiq.view.order;

import app.order.cancel.OrderCancelViewHolder;

public final class OrderCancelInjector {

    /**
     * Must run before uc, because onFragmentViewCreated and Bc call the presenter.
     */
    public static void setPresenter(OrderCancelFragment f, app.order.cancel.OrderCancelFragment<OrderCancelViewHolder> presenter) {
        f.presenter = presenter;
    }
}

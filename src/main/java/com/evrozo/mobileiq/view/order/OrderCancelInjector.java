package com.evrozo.mobileiq.view.order;

import app.order.cancel.OrderCancelViewHolder;

public final class OrderCancelInjector {

    /**
     * Must run before onCreate, because onFragmentViewCreated and onDestroyView call the presenter.
     */
    public static void setPresenter(OrderCancelFragment f, app.order.cancel.OrderCancelFragment<OrderCancelViewHolder> presenter) {
        f.presenter = presenter;
    }
}

/*
 * Static helpers that assign three fields of an OrderDetailFragment from outside: setPresenter
 * writes presenter, setDataSource writes navigator with a NumberFormatter, and setCallback writes
 * orderDetailController with an OrderCancelPresenter.
 */
package com.evrozo.mobileiq.view.order;

import app.order.pages.OrderPageFragment;
import app.order.pages.OrderPageViewHolder;
import app.format.NumberFormatter;

public final class OrderFields {

  public static void setPresenter(final OrderDetailFragment target, final OrderPageFragment<OrderPageViewHolder> value) {
    target.presenter = value;
  }

  public static void setDataSource(final OrderDetailFragment target, final NumberFormatter value) {
    target.navigator = value;
  }

  public static void setCallback(final OrderDetailFragment target, final OrderCancelPresenter value) {
    target.orderDetailController = value;
  }
}

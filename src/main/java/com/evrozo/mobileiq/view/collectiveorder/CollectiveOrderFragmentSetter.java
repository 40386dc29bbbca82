/*
 * Assigns the presenter field of CollectiveOrderFragment from outside, since that class has no
 * setter for it.
 */
package com.evrozo.mobileiq.view.collectiveorder;

import app.order.bulkedit.BulkOrderViews;
import app.order.bulkedit.PriceListFragment;

public final class CollectiveOrderFragmentSetter {

  public static void setPresenter(final CollectiveOrderFragment target, final PriceListFragment<BulkOrderViews> value) {
    target.presenter = value;
  }
}

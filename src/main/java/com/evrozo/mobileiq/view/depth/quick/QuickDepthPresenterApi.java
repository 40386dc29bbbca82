/*
 * Calls the view makes into the controller: toggling the depth subscription and filling the price
 * from depth.
 */
package com.evrozo.mobileiq.view.depth.quick;

import app.order.shares.SharesOrderPresenter;
import app.trading.codes.Side;

public interface QuickDepthPresenterApi extends SharesOrderPresenter<QuickDepthView> {

  void subscribe();

  void unsubscribe();

  void placeOrder(Side side);
}

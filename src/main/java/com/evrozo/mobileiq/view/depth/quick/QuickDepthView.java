/*
 * What the controller drives on the view: depth prices and the depth area.
 */
package com.evrozo.mobileiq.view.depth.quick;

import app.order.shares.SharesOrderView;

public interface QuickDepthView extends SharesOrderView {

  void setPrices(String askQuantity, String bidQuantity, String ask, String bid);

  void showDepth();
}

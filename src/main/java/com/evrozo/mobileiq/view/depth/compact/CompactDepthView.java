/*
 * What the controller drives on the view: formatted depth prices and the depth area.
 */
package com.evrozo.mobileiq.view.depth.compact;

import app.order.futures.FuturesOrderView;

public interface CompactDepthView extends FuturesOrderView {

    void setPrices(String askQuantity, String bidQuantity, String ask, String bid);

    void showDepth();
}

/*
 * Calls the view makes into the controller: switching the depth subscription on or off and filling
 * the order price from depth.
 */
package com.evrozo.mobileiq.view.depth.compact;

import app.order.futures.FuturesOrderPresenter;
import app.trading.codes.Side;

public interface CompactDepthPresenterApi extends FuturesOrderPresenter<CompactDepthView> {

    void subscribe();

    void unsubscribe();

    void placeOrder(Side side);
}

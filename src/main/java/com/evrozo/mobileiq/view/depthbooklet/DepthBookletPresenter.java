/*
 * Screen presenter contract that decides where a price tapped on the order book leads.
 */
package com.evrozo.mobileiq.view.depthbooklet;

import app.nav.Presenter;
import app.trading.codes.Side;

public interface DepthBookletPresenter extends Presenter<DepthBookletView> {
    void routeToOrderEntry(String str, Side side, double d);
}

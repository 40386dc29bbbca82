/*
 * Navigation targets the depth booklet presenter chooses between: the update dialog, order entry
 * with a price, or login.
 */
package com.evrozo.mobileiq.view.depthbooklet;

import app.nav.View2;
import app.trading.codes.Side;

public interface DepthBookletView extends View2 {
    void openMarketPage();

    void showOrderBookDialog(String str, Side side, Double d);

    void openLoginPage();
}

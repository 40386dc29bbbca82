/*
 * Actions the depth presenter asks of its screen: opening share or Viop order screens with symbol,
 * side and price, or showing login, account opening or not-supported messages.
 */
package com.evrozo.mobileiq.view.depth;

import app.nav.View2;

public interface DepthFragmentView extends View2 {

    void navigateToShareOrder(String symbol, String side, double price);

    void showAccountOpening();

    void showLogin();

    void showShareNotSupported();

    void showViopNotSupported();

    void navigateToViopOrder(String symbol, String side, double price);
}

/*
 * Presenter contract for the depth screen; openOrderScreen decides which order or login step
 * follows a price tap.
 */
package com.evrozo.mobileiq.view.depth;

import app.nav.Presenter;

public interface DepthPresenter extends Presenter<DepthFragmentView> {

    void openOrderScreen(String symbol, String side, double price);

}

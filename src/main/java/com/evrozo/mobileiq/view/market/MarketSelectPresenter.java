/*
 * Contract the market screen calls: load the market names for display, then save the market at a
 * chosen spinner index.
 */
package com.evrozo.mobileiq.view.market;

import android.content.Context;

import app.nav.Presenter;

interface MarketSelectPresenter extends Presenter<MarketSelectView> {

    void selectMarket(int marketId);

    void loadMarketNames(Context context);
}

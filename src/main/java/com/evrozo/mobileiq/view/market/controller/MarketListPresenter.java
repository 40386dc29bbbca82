/*
 * Presenter contract used by MarketListFragment for orders, column mode, underlying clicks,
 * show-more and My Page add or remove, each keyed by a symbol string.
 */
package com.evrozo.mobileiq.view.market.controller;

import com.evrozo.mobileiq.view.datatable.ColumnLayout;

import app.nav.Presenter;

public interface MarketListPresenter extends Presenter<MarketListView> {
    void onOrderRequested(String instId, String side);
    ColumnLayout getColumnMode();
    void onUnderlyingsSymbolClicked(String s, String marketType);
    void addToMyPage(String selectedSymbol);

	void onShowMoreClicked(String symbol);
    void removeFromMyPage(String selectedSymbol);
}

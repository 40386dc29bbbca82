/*
 * Receives the fragment's user actions (orders, menus, my-page toggling), lifecycle signals and
 * selected symbol and page, and returns the menu resource and summary data; results go back
 * through the attached SymbolDetailView2.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import app.nav.Presenter;
import com.google.gson.JsonArray;
import app.trading.codes.Side;

public interface SymbolDetailPresenter extends Presenter<SymbolDetailView2> {
    void placeOrder(Side side);

    void openTradingView();

    void openOptions();

    void openFutures();

    void openWarrants();

    void showMore();

    void setCurrentPage(DetailTab page);

    void addToMyPage();

    void setSelectedSymbol(String symbol);

    void removeFromMyPage();

    void onPageStopped();

    void onPageResumed();

    int getMenuResId();

    JsonArray getCurrentSymbolInfo();

    /**
     * The fragment calls this on resume for an order held through login.
     */
    void submitOrder(String symbolCode, Double price, Side side);
}

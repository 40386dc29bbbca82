/*
 * Callbacks the presenter uses to update the symbol detail screen: showing or hiding and filling
 * the buy/sell bar, showing toasts, errors and the popup menu, and opening order, chart, news and
 * market-list screens. Order callbacks are split into stock and VIOP, and onOrderRequested defers
 * an order until login finishes.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import app.nav.View2;
import app.task.ResultException;
import app.trading.codes.Side;

import java.util.ArrayList;

public interface SymbolDetailView2 extends View2 {
    void hideBuySellBar();

    void onStockOrderSent(String symbol, Double price, Side side);

    void onError(ResultException e);

    void onViopOrderSent(String symbol, Double price, Side side);

    void refreshData();

    int getMenuResId();


    void updateBidAsk(String bidPrice, String askPrice);

    void showAddedToSelectedPage();

    void showBuySellBar();

    void showRemovedFromPage();

    void openNewsPage();

    void showPopupMenu(boolean isWarrantAvailable, boolean isViopAvailable, boolean isMarginContractAvailable, boolean isAddedToMyPage, boolean isMyPageAvailable);

    void openSymbolPriceList();

    void onOrderRequested(boolean shouldOpen, String symbol, Double price, String side);

    int getTradingMenuRes();

    void openMarketSymbolList(ArrayList<String> symbolCodeList);
}

/*
 * Callbacks a MarketListPresenter uses to drive its screen: toasts, the error dialog, the symbol
 * picker, the action popup, navigation to symbol detail or underlyings, and trade entry.
 * MarketListFragment implements them.
 */
package com.evrozo.mobileiq.view.market.controller;

import app.nav.View2;
import app.task.ResultException;

import java.util.List;

public interface MarketListView extends View2 {
    void showSymbolAddedMessage();

    void showError(ResultException error);

    void showMarketInfo();

    void openSymbolPicker();

    void showSymbolFromSelectedPageMessage();

    void showActionPopup(String symbol,
                         boolean isSymbolInMyPage,
                         boolean showMyPageActions);

	void showSymbolOptions(String selectedSymbol, List<String> allUnderlyings);

	void onViopTradeClicked(String symbol, String side);

	void onStockTradeClicked(String symbol, String side);

    void openSymbolDetail(String symbol);
}

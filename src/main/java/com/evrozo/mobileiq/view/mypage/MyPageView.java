/*
 * Presenter contract over a MyPageCallback view for the my-page list: it shows loading, empty,
 * error, watchlist, symbol and column states, opens a symbol, takes a TipProvider callback, and
 * reports whether the list is empty and which column layout applies.
 */
package com.evrozo.mobileiq.view.mypage;

import com.evrozo.mobile.mtxbussinessinteractions.data.SelectedColumn;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.tips.TipProvider;

import app.nav.Presenter;

import java.util.ArrayList;

public interface MyPageView extends Presenter<MyPageCallback> {

    void showLoading();

    void showWatchlist(Watchlist watchlist);

    void showEmpty();

    void showSymbols(String title, ArrayList<String> symbols);

    void showSymbolError(String error);

    boolean isListEmpty();

    void setPresenterCallback(TipProvider callback);

    void openSymbol(String exchange, String symbolName);

    void showColumns(ArrayList<SelectedColumn> columns);

    ColumnLayout getPageState();
}

/*
 * Callbacks the watchlist presenter uses to push lists, symbols, the title and save errors back to
 * the screen, in the order shown.
 */
package com.evrozo.mobileiq.view.mypage.watchlist;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;

import app.nav.View2;
import app.symbol.model.SymbolItem;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public interface WatchlistView extends View2 {

    void showWatchlists(List<Watchlist> watchlists);

    void setSymbols(ArrayList<SymbolItem> symbolList);

    void showSymbolList(List<String> symbolList);

    void setTitle(String title);

    void showError(ResultException exception);
}

/*
 * Declares the screen operations a my-page view offers beyond View2: showing tabs, watchlists, a
 * watchlist's detail and symbol lists, reporting watchlist change errors, login and BIST
 * restrictions, and opening order dialogs including VIOP orders.
 */
package com.evrozo.mobileiq.view.mypage;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobileiq.view.tips.TipManager;

import app.nav.View2;
import app.symbol.model.SymbolItem;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public interface MyPageCallback extends View2 {

    void showBistNotAllowed();

    void showTabs(ArrayList<SymbolItem> userTabs);

    void showWatchlists(List<Watchlist> watchlists);

    void showWatchlistDetail(Watchlist watchlist);

    void showWatchlistChanged(ResultException resultException);

    void showSymbolList(String symbolName, String symbolExchange);

    void showLoginRequired();

    void showOrderDialog(TipManager buySellFragment);

    void openViopOrder(String id, String exchange);
}

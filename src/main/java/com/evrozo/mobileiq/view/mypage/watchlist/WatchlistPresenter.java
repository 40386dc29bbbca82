/*
 * Actions a watchlist view can ask for: listing watchlists, loading symbols, selecting a list,
 * refreshing the title and saving a list.
 */
package com.evrozo.mobileiq.view.mypage.watchlist;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;

import app.nav.Presenter;

import java.util.ArrayList;

public interface WatchlistPresenter extends Presenter<WatchlistView> {


    void loadWatchlists();

    void loadSymbols();

    void onWatchlistSelected(Watchlist selected);

    void refreshTitle();

    void createWatchlist(String title, ArrayList<String> symbols);
}

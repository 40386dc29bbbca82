/*
 * Implements WatchlistPresenter on top of WatchlistRepository and the selected-watchlist property.
 * Selecting a watchlist stores its id and refreshes the title. Because the view reloads symbols
 * whenever its title changes, selection and creation both end in loadSymbols. Repository saves
 * report back through callbacks.
 */
package com.evrozo.mobileiq.view.mypage.watchlist;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedWatchListProperty;

import app.logging.LogLevel;
import app.logging.Logger;
import app.menu.sort.MenuFinder;
import app.nav.BasePresenter;
import app.auth.session.WatchlistRepository;
import app.symbol.model.SymbolItem;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public class QuickBuySellPresenter extends BasePresenter<WatchlistView> implements
        WatchlistPresenter {

    private WatchlistRepository repository;
    private Logger logger;
    private SelectedWatchListProperty watchlistProperty;


    public QuickBuySellPresenter(WatchlistRepository watchlistRepository, SelectedWatchListProperty watchlistProperty, MenuFinder menuFinder, Logger logger) {
        this.logger = logger;
        this.repository = watchlistRepository;
        this.watchlistProperty = watchlistProperty;
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    public void loadWatchlists() {

        List<Watchlist> watchlists = repository.getWatchlists();
        getView().showWatchlists(watchlists);
    }

    @Override
    public void loadSymbols() {

        // SymbolItems are built only when saved symbols exist. The raw list, which may be null, is
        // still passed to showSymbolList, where MyPageFragment ignores null.
        List<String> savedSymbols = repository.getSelectedSymbols();
        ArrayList<SymbolItem> symbols = new ArrayList<>();
        if (savedSymbols != null) {
            for (String symbol : savedSymbols) {
                symbols.add(new SymbolItem(symbol));
            }
        }
        getView().setSymbols(symbols);
        getView().showSymbolList(savedSymbols);

    }

    @Override
    public void onWatchlistSelected(Watchlist selected) {

        // The id is stored first so that refreshTitle reads the newly selected watchlist from the
        // repository.
        watchlistProperty.setValue(selected.getId());
        refreshTitle();
    }

    @Override
    public void refreshTitle() {

        Watchlist watchlist = repository.getSelectedWatchlist();
        // The title is applied only while a view is attached; the watchlist is read before that
        // check.
        if (getView() != null) {
            getView().setTitle(watchlist.getTitle());
        }
    }

    @Override
    public void createWatchlist(String title, ArrayList<String> symbols) {

        // On success the view's title is set, which in MyPageFragment reloads the symbols. On
        // failure the error is logged and shown.
        repository.updateTitleAndList(title, symbols, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException exception) {

                logger.logWithThrowable(LogLevel.ERROR, "QuickBuySellPresenter", exception.getMessage(), exception);
                getView().showError(exception);
            }

            @Override
            public void onSuccess() {
                getView().setTitle(title);
            }
        });
    }

    @Override
    protected void onViewDetached2() {

    }
}

/*
 * Presenter behind a market list that reacts to user actions on watchlist symbols and passes the
 * outcomes to a MarketListView. Order taps branch on session state and on the symbol's market. The
 * action menu, add and remove read the currently selected watchlist from WatchlistRepository and
 * write back a copied list. Underlying taps either open a detail screen or subscribe for
 * underlyings and then group them by issuer. Asynchronous callbacks check for a detached view
 * before touching it.
 */
package com.evrozo.mobileiq.view.market.controller;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobileiq.data.property.SymbolListDataTypeProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.WatchlistRepository;
import app.nav.BasePresenter;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.List;

public class WatchlistPresenter extends BasePresenter<MarketListView> implements MarketListPresenter{

    private final WatchlistRepository watchlistRepository;
    private final LoginManager loginManager;
    private final SymbolCacheManager symbolCache;
    /**
     * Resolves symbols for the underlyings flow and supplies their underlyings through
     * subscribePortfolio; order routing reads symbolCache instead.
     */
    private final MarketDataRequester symbolRepository;
    /**
     * Source of the column layout returned by getColumnMode.
     */
    private final SymbolListDataTypeProperty viewStateProvider;
    private final UpdateChecker updateChecker;

    public WatchlistPresenter(WatchlistRepository watchlistRepository,
            LoginManager loginManager,
            SymbolCacheManager symbolCache,
            MarketDataRequester symbolRepository, SymbolListDataTypeProperty viewStateProvider,
            UpdateChecker updateChecker) {
        this.watchlistRepository = watchlistRepository;
        this.loginManager = loginManager;
        this.symbolCache = symbolCache;
        this.symbolRepository = symbolRepository;
        this.viewStateProvider = viewStateProvider;
        this.updateChecker = updateChecker;
    }

    @Override
    public ColumnLayout getColumnMode() {
        return viewStateProvider.getValue();
    }

    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    @Override
    public void onOrderRequested(String symbolName, String exchange) {
        // Without an active session no trade screen opens: an available update shows market info,
        // otherwise the symbol picker opens.
        if (!loginManager.isSessionActive()) {
            if (updateChecker.isUpdateAvailable()) {
                getView().showMarketInfo();
            } else {
                getView().openSymbolPicker();
            }
        } else {
            // With a session, the cached symbol decides the trade screen; a symbol that is neither
            // VIOP nor BIST share market gets no response.
            MAKSymbol symbol = symbolCache.getSymbol(symbolName);
            if (symbol.isViop()) {
                getView().onViopTradeClicked(symbolName, exchange);
            } else if (symbol.isBistShareMarket()) {
                getView().onStockTradeClicked(symbolName, exchange);
            }
        }
    }

    @Override
    public void onShowMoreClicked(String symbol) {
        List<String> symbolColumns = watchlistRepository.getSelectedSymbols();
        Watchlist watchlist = watchlistRepository.getSelectedWatchlist();
        // A null selection counts as not added and a null watchlist as not editable, so the popup
        // still opens.
        boolean isAdded = symbolColumns != null && symbolColumns.contains(symbol);
        boolean isEditable = watchlist != null && watchlist.isEditable();
        getView().showActionPopup(symbol, isAdded, isEditable);
    }

    @Override
    public void addToMyPage(String symbol) {
        List<String> symbolColumns = watchlistRepository.getSelectedSymbols();
        // With no selected list nothing is sent and no callback fires, so the view gets no
        // message.
        if (symbolColumns == null) {
            return;
        }
        // Works on a copy so the repository's list is left untouched until updateSymbols; a symbol
        // already present is appended again, since nothing here checks for it.
        ArrayList<String> updatedSymbols = new ArrayList<>(symbolColumns);
        updatedSymbols.add(symbol);
        watchlistRepository.updateSymbols(
                updatedSymbols, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException error) {
                // The view may have detached before the repository answers, so each callback
                // checks for it first.
                if (getView() != null) {
                    getView().showError(error);
                }
            }

            @Override
            public void onSuccess() {
                if (getView() != null) {
                    getView().showSymbolAddedMessage();
                }
            }
        });
    }

    @Override
    public void removeFromMyPage(String symbol) {
        List<String> symbolColumns = watchlistRepository.getSelectedSymbols();
        if (symbolColumns == null) {
            return;
        }
        ArrayList<String> updatedSymbols = new ArrayList<>(symbolColumns);
        // remove(Object) drops only the first match; an absent symbol leaves the list unchanged,
        // yet the update is still sent.
        updatedSymbols.remove(symbol);
        watchlistRepository.updateSymbols(
                updatedSymbols, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException error) {
                if (getView() != null) {
                    getView().showError(error);
                }
            }

            @Override
            public void onSuccess() {
                if (getView() != null) {
                    getView().showSymbolFromSelectedPageMessage();
                }
            }
        });
    }

    @Override
    public void onUnderlyingsSymbolClicked(String symbolName, String exchange) {
        MAKSymbol symbol = symbolRepository.getSymbol(symbolName);
        String type = symbol.getSymbolType();

        // Type V, in either case, opens the detail screen directly; any other type fetches
        // underlyings first and passes the exchange on as the issuer filter.
        if (type.toUpperCase().equals("V")) {
            getView().openSymbolDetail(symbolName);
        } else {
            symbolRepository.subscribePortfolio(
                    symbolName, result -> dispatchSymbolsByIssuer(exchange, symbolName, result));
        }
    }

    /**
     * Splits underlyings into DBL, IYM and other buckets by issuer, ignoring case. Example: with A
     * (DBL), B (IYM) and C (other), issuer "dbl" shows [A]; a null or empty issuer shows [B, A,
     * C]; a non-empty issuer other than DBL or IYM shows nothing.
     */
    private void dispatchSymbolsByIssuer(
            String issuer,
            String symbolName,
            List<String> underlyingSymbols
    ) {
        List<String> dblSymbols = new ArrayList<>();
        List<String> iymSymbols = new ArrayList<>();
        List<String> allSymbols = new ArrayList<>();

        // Skips the whole grouping when the view has already detached.
        if(getView() != null) {
            for (String symbol : underlyingSymbols) {
                MAKSymbol makSymbol = symbolRepository.getSymbol(symbol);
                if (makSymbol.getIssuer().equalsIgnoreCase("DBL")) {
                    dblSymbols.add(symbol);
                } else if (makSymbol.getIssuer()
                        .equalsIgnoreCase("IYM")) {
                    iymSymbols.add(symbol);
                } else {
                    allSymbols.add(symbol);
                }
            }

            if (issuer != null && !issuer.isEmpty()) {
                if (issuer.equalsIgnoreCase("DBL")) {
                    getView().showSymbolOptions(symbolName, dblSymbols);
                } else if (issuer.equalsIgnoreCase("IYM")) {
                    getView().showSymbolOptions(symbolName, iymSymbols);
                }
            } else {
                // Without an issuer filter: IYM symbols first, then DBL, then the rest
                iymSymbols.addAll(dblSymbols);
                iymSymbols.addAll(allSymbols);
                getView().showSymbolOptions(symbolName, iymSymbols);
            }
        }
    }
}

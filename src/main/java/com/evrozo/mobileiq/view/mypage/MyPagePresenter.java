/*
 * Presenter for the my-page screen that keeps the chosen watchlist and its symbols in step between
 * WatchlistRepository, the selected-watchlist property and the attached view. showEmpty is the
 * central refresh. It picks the watchlist to show, rebuilds the symbols field from the
 * repository's saved symbols and pushes them to the view as tabs. showSymbols and showSymbolError
 * write changes back through the repository's asynchronous callbacks. openSymbol routes a tapped
 * symbol by session state and the selected company's exchange. The symbols field is shared by
 * these methods and by isListEmpty, so showEmpty or a successful showSymbols must run before
 * isListEmpty or showSymbolError reads it.
 */
package com.evrozo.mobileiq.view.mypage;

import com.evrozo.mobile.mtxbussinessinteractions.data.SelectedColumn;
import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobile.mtxbussinessinteractions.data.properties.SelectedWatchListProperty;
import com.evrozo.mobileiq.data.model.ExchangeType;
import com.evrozo.mobileiq.data.property.ExchangeTypeProperty;
import com.evrozo.mobileiq.data.property.SymbolListDataTypeProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.evrozo.mobileiq.view.datatable.ColumnLayout;
import com.evrozo.mobileiq.view.tips.TipManager;
import com.evrozo.mobileiq.view.tips.TipProvider;
import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.WatchlistRepository;
import app.logging.LogLevel;
import app.logging.Logger;
import app.nav.BasePresenter;
import app.symbol.model.SymbolItem;
import app.task.ResultException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MyPagePresenter extends BasePresenter<MyPageCallback> implements MyPageView {



    private final TipManager tipManager;
    private final Logger logger;
    private final ConfigManager configManager;
    private final LoginManager session;
    private final CompanyLoginManager companyLoginManager;
    private final UpdateChecker updateChecker;
    private final WatchlistRepository watchlistRepository;
    private final ExchangeTypeProperty sortOrderProperty;
    private final SymbolCacheManager symbolCache;
    private final SelectedWatchListProperty selectedWatchlistProperty;
    private final SymbolListDataTypeProperty selectedPageProperty;
    /**
     * Current symbols shown as tabs; null until showEmpty runs past its empty-watchlist check or a
     * showSymbols save succeeds.
     */
    private ArrayList<SymbolItem> symbols;


    public MyPagePresenter(WatchlistRepository watchlistRepository, SelectedWatchListProperty selectedWatchlistProperty, Logger logger, LoginManager session, SymbolCacheManager symbolCache, SymbolListDataTypeProperty selectedPageProperty, ConfigManager configManager, TipManager tipManager, CompanyLoginManager companyLoginManager, UpdateChecker updateChecker, ExchangeTypeProperty sortOrderProperty) {
        this.logger = logger;
        this.configManager = configManager;
        this.session = session;

        this.tipManager = tipManager;
        this.companyLoginManager = companyLoginManager;
        this.updateChecker = updateChecker;
        this.watchlistRepository = watchlistRepository;
        this.sortOrderProperty = sortOrderProperty;
        this.symbolCache = symbolCache;
        this.selectedWatchlistProperty = selectedWatchlistProperty;
        this.selectedPageProperty = selectedPageProperty;
    }

    @Override
    protected void onViewAttached2() {

    }

    /**
     * Callers must pass a non-empty list; showEmpty returns early when the list is empty. The
     * second watchlist is used only when the exchange type is BORSA_GEORGIA and at least two lists
     * exist, otherwise the first. For example, with three lists and BORSA_GEORGIA the second list
     * is used, and with one list the first is used. The choice is shown and its id is stored in
     * the selected-watchlist property.
     */
    private void selectDefaultWatchlist(List<Watchlist> watchlists, Integer sortProperty) {

        Watchlist selected;
        if (ExchangeType.fromIndex(sortProperty).equals(ExchangeType.BORSA_GEORGIA) && watchlists.size() > 1) {
            selected = watchlists.get(1);
        } else {
            selected = watchlists.get(0);
        }

        getView().showWatchlistDetail(selected);
        selectedWatchlistProperty.setValue(selected.getId());
    }

    @Override
    public ColumnLayout getPageState() {

        // Returns the stored column layout value without any further processing.
        return selectedPageProperty.getValue();
    }

    @Override
    public void openSymbol(String symbolCode, String symbolName) {

        // Logged-in users open the order or symbol screen. Anyone else gets either a login prompt
        // or a not-allowed message, depending on updateChecker.
        if (session.isSessionActive()) {

            // The symbol is looked up only for the exchange id 4 branch below, which reads its
            // VIOP and BIST share-market flags.
            MAKSymbol symbol = symbolCache.getSymbol(symbolCode);

            // With exchange id 4, VIOP symbols open the VIOP order screen and BIST share-market
            // symbols open the symbol list. A symbol with neither flag opens nothing. Every other
            // exchange opens the symbol list directly.
            if (companyLoginManager.getSelectedCompany().getStockExchangeId() == 4) {

                if (symbol.isViop()) {
                    getView().openViopOrder(symbolCode, symbolName);
                } else if(symbol.isBistShareMarket()) {
                    getView().showSymbolList(symbolCode, symbolName);
                }
            } else {
                getView().showSymbolList(symbolCode, symbolName);
            }

        } else {

            if (updateChecker.isUpdateAvailable()) {
                getView().showLoginRequired();
            } else {
                getView().showBistNotAllowed();
            }
        }
    }

    @Override
    public boolean isListEmpty() {

        // true when the saved symbols are the same set as the current ones
        List<String> selected = watchlistRepository.getSelectedSymbols();
        // Order and duplicates are ignored because both lists are turned into HashSets; saved [A,
        // B, A] and current [B, A] compare equal. A null saved list gives false.
        List<String> all = new ArrayList();
        for (SymbolItem symbolCode : this.symbols) {
            all.add(symbolCode.getCode());
        }
        return selected != null && new HashSet<>(selected).equals(new HashSet<>(all));
    }

    @Override
    public void showLoading() {

        // Sends every watchlist from the repository to the view; no selection is made here.
        List<Watchlist> watchlists = watchlistRepository.getWatchlists();
        getView().showWatchlists(watchlists);
    }

    @Override
    public void showWatchlist(Watchlist selected) {

        // The id is stored before showEmpty runs so that the refresh starts from the newly chosen
        // list.
        selectedWatchlistProperty.setValue(selected.getId());
        showEmpty();
    }

    @Override
    public void showEmpty() {

        // Does nothing while no view is attached, and returns before touching symbols or tabs when
        // there are no watchlists.
        if (getView() != null) {

            List<Watchlist> watchlists = watchlistRepository.getWatchlists();
            if (watchlists.isEmpty()) {
                return;
            }
            Watchlist userSelected = watchlistRepository.getSelectedWatchlist();

            Watchlist selected;
            // A watchlist the user chose earlier wins. Otherwise a sort-order value of -1 picks
            // the first list and stores its id, and any other value defers to
            // selectDefaultWatchlist.
            if (userSelected != null) {
                selected = userSelected;
                getView().showWatchlistDetail(selected);
            } else {

                if (sortOrderProperty.getValue() == -1) {
                    selected = watchlists.get(0);
                    selectedWatchlistProperty.setValue(selected.getId());
                    getView().showWatchlistDetail(selected);
                } else {
                    selectDefaultWatchlist(watchlists, sortOrderProperty.getValue());
                }
            }

            // The symbols are rebuilt from the repository each time, so a null saved list leaves
            // an empty tab list rather than stale items.
            this.symbols = new ArrayList<>();
            List<String> savedSymbols = watchlistRepository.getSelectedSymbols();
            if (savedSymbols != null) {
                for (String symbol : savedSymbols) {
                    SymbolItem item = new SymbolItem(symbol);
                    this.symbols.add(item);
                }
            }

            getView().showTabs(this.symbols);
        }
    }

    @Override
    public void showSymbols(final String title, final ArrayList<String> symbolList) {

        // Persists the title and list asynchronously. Failures are logged and reported to the view
        // only if it is still attached.
        watchlistRepository.updateTitleAndList(title, symbolList, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException exception) {

                logger.logWithThrowable(LogLevel.ERROR, "MyPagePresenter", exception.getMessage(), exception);
                if (getView() != null) {
                    getView().showWatchlistChanged(exception);
                }
            }

            @Override
            public void onSuccess() {
                // On success the field is first rebuilt from the submitted list, then showEmpty
                // refreshes the watchlist and rebuilds it again from the repository.
                MyPagePresenter.this.symbols = new ArrayList<>();
                for (String symbol : symbolList) {
                    SymbolItem item = new SymbolItem(symbol);
                    MyPagePresenter.this.symbols.add(item);
                }

                if (getView() != null) {
                    MyPagePresenter.this.showEmpty();
                }
            }
        });
    }

    @Override
    public void showSymbolError(String symbolCode) {

        // A null or empty code is ignored, so nothing is saved or redrawn.
        if (symbolCode == null || symbolCode.isEmpty()) {
            return;
        }

        // Only the first item with a matching code is removed, because of the break; a code that
        // is not present leaves the list unchanged but still triggers the save below.
        Iterator<SymbolItem> iterator = this.symbols.iterator();
        while (iterator.hasNext()) {
            SymbolItem item = iterator.next();
            if (item.getCode().equals(symbolCode)) {
                iterator.remove(); // iterator üzerinden silme
                break;
            }
        }

        List<String> symbolList = new ArrayList<>();
        for (SymbolItem symbol : this.symbols) {
            symbolList.add(symbol.getCode());
        }

        // The remaining codes are saved asynchronously. The tabs below are redrawn right away,
        // without waiting for the save to finish.
        watchlistRepository.updateSymbols(symbolList, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException exception) {
                logger.logWithThrowable(LogLevel.ERROR, "MyPagePresenter", exception.getMessage(), exception);
                if (getView() != null) {
                    getView().showWatchlistChanged(exception);
                }
            }

            @Override
            public void onSuccess() {
                logger.logMessage(LogLevel.INFO, "MyPagePresenter", "Sayfam listesi kaydedildi");
            }
        });

        getView().showTabs(this.symbols);
    }


    @Override
    public void showColumns(final ArrayList<SelectedColumn> columns) {

        // Saves the column selection and only logs the outcome; the view is not told whether the
        // save failed.
        watchlistRepository.updateFields(columns, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException exception) {
                logger.logWithThrowable(LogLevel.ERROR, "MyPagePresenter", "selectedColumn saved failed", exception);
            }

            @Override
            public void onSuccess() {
                logger.logMessage(LogLevel.INFO, "MyPagePresenter", "selectedColumn saved: " + columns);
            }
        });
    }

    @Override
    public void setPresenterCallback(TipProvider callback) {

        // The onboarding flag in the app config decides whether the order dialog is shown with the
        // tip manager; the callback argument is not read.
        if(configManager.getAppConfig().getK001().isShowOnboarding()) {
            getView().showOrderDialog(this.tipManager);
        }
    }

    @Override
    protected void onViewDetached2() {

    }
}

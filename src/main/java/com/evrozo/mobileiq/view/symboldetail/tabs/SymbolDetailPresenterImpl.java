/*
 * Presenter for the symbol detail screen. It loads the selected symbol from the local database,
 * keeps the latest bid and ask from the real-time feed, and uses them as default prices when an
 * order is placed. It also drives the popup menu, watchlist add and remove, and the buy/sell bar.
 * setSelectedSymbol must run before the other actions, because they read symbol, which starts
 * null. symbolPending ties setSelectedSymbol to the page lifecycle calls.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import com.evrozo.mobile.mtxbussinessinteractions.data.Watchlist;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.models.MAKSymbol;

import app.task.ResultException;
import app.format.NumberFormatter;
import app.nav.BasePresenter;
import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.SymbolTradeChecker;
import app.auth.session.UserSettings;
import app.auth.session.WatchlistRepository;
import com.google.gson.JsonArray;
import app.trading.codes.Side;

import java.util.ArrayList;
import java.util.List;

public class SymbolDetailPresenterImpl extends BasePresenter<SymbolDetailView2> implements SymbolDetailPresenter, MarketDataSubscriber.SymbolUpdateCallback {

    private final ConfigManager configManager;
    private final LoginManager loginManager;
    private final MarketDataSubscriber realtimeFeed;
    private final CompanyLoginManager companyLoginManager;
    private final UpdateChecker updateChecker;
    private final UserSettings userSettings;
    private final WatchlistRepository watchlistService;
    private final SymbolTradeChecker tabAvailability;
    private final NumberFormatter priceFormatter;
    private final DumrulDatabaseManager database;
    private MAKSymbol symbol;
    private String selectedSymbolCode;
    /**
     * True from setSelectedSymbol until onPageResumed runs; while it is true, onPageStopped skips
     * resubscribing.
     */
    private boolean symbolPending = false;
    /**
     * Last bid and ask from the feed. Both are null until an update arrives for the selected code
     * and are reset on every symbol change.
     */
    private Double bidPrice;
    private Double askPrice;
    /**
     * Decimal places for displayed prices, taken from the symbol's fraction, or 2 when that is
     * null.
     */
    private int fractionDigits = 2;

    SymbolDetailPresenterImpl(DumrulDatabaseManager database,
                          LoginManager loginManager,
                          MarketDataSubscriber realtimeFeed,
                          ConfigManager configManager,
                          NumberFormatter priceFormatter,
                          WatchlistRepository watchlistService,
                          UpdateChecker updateChecker,
                          UserSettings userSettings,
                          SymbolTradeChecker tabAvailability,
                          CompanyLoginManager companyLoginManager) {
        this.configManager = configManager;
        this.loginManager = loginManager;
        this.realtimeFeed = realtimeFeed;
        this.companyLoginManager = companyLoginManager;
        this.updateChecker = updateChecker;
        this.userSettings = userSettings;
        this.watchlistService = watchlistService;
        this.tabAvailability = tabAvailability;
        this.priceFormatter = priceFormatter;
        this.database = database;
        // Registered at construction, so updates for any symbol arrive here. onSymbolUpdate drops
        // those that are not for the selected code.
        realtimeFeed.setSymbolUpdateCallback(this);
    }


    @Override
    protected void onViewAttached2() {

    }

    @Override
    protected void onViewDetached2() {

    }

    /**
     * Finds symbols whose underlying is the current symbol and whose type equals the given code,
     * ordered by symbolCode, and returns only their codes. An empty result gives an empty list.
     */
    private ArrayList<String> getSymbolCodesByType(String symbolType) {
        List<MAKSymbol> symbolList = database.getObjectsBy(new String[]{"underlying", "symbolType"}, new String[]{symbol.getSymbolCode(), symbolType}, MAKSymbol.class, "symbolCode");
        ArrayList<String> codes = new ArrayList<>();

        for (MAKSymbol s : symbolList) codes.add(s.getSymbolCode());

        return codes;
    }

    @Override
    public void openWarrants() {
        getView().openMarketSymbolList(getSymbolCodesByType("V"));
    }

    @Override
    public void openOptions() {
        getView().openMarketSymbolList(getSymbolCodesByType("O"));
    }

    @Override
    public void placeOrder(Side side) {
        // Buy defaults to the stored bid; every other side uses the ask. Either can be null if no
        // feed update has arrived yet.
        Double price = side.equals(Side.Buy) ? bidPrice : askPrice;

        // A symbol with no exchange id does nothing here.
        if (symbol.getExchangeId() != null) {
            if (loginManager.isSessionActive()) {
                // With no company selected, or one whose stock exchange id is 4, the stored price
                // is sent and isViop picks the order screen. Any other company gets a stock order
                // with a null price. Example: an active session, company id 4 and a non-VIOP
                // symbol calls onStockOrderSent with the ask or bid.
                if (companyLoginManager.getSelectedCompany() == null || companyLoginManager.getSelectedCompany().getStockExchangeId() == 4) {
                    if (symbol.isViop())
                        getView().onViopOrderSent(selectedSymbolCode, price, side);
                    else getView().onStockOrderSent(selectedSymbolCode, price, side);
                } else getView().onStockOrderSent(selectedSymbolCode, null, side);
            } else if (updateChecker.isUpdateAvailable()) {
                // Without an active session, an available update takes priority and only refreshes
                // the data; otherwise the order is requested through onOrderRequested with the
                // same company rule.
                getView().refreshData();
            } else if (symbol.getExchangeId() != null) {
                if (companyLoginManager.getSelectedCompany() != null && companyLoginManager.getSelectedCompany().getStockExchangeId() != 4)
                    getView().onOrderRequested(true, selectedSymbolCode, null, side.getStringValue());
                else
                    getView().onOrderRequested(symbol.isBistShareMarket(), selectedSymbolCode, price, side.getStringValue());
            }
        }


    }

    @Override
    public void openFutures() {
        getView().openMarketSymbolList(getSymbolCodesByType("F"));
    }

    @Override
    public void showMore() {
        // Three existence checks, one per type code, decide which related-symbol entries the popup
        // shows.
        boolean hasWarrantHint = database.hasEntity(new String[]{"underlying", "symbolType"}, new String[]{symbol.getSymbolCode(), "V"}, "mak_symbol");
        boolean hasOptionHint = database.hasEntity(new String[]{"underlying", "symbolType"}, new String[]{symbol.getSymbolCode(), "O"}, "mak_symbol");
        boolean hasFutureHint = database.hasEntity(new String[]{"underlying", "symbolType"}, new String[]{symbol.getSymbolCode(), "F"}, "mak_symbol");
        Watchlist activePage = watchlistService.getSelectedWatchlist();
        List<String> symbolsInPage = watchlistService.getSelectedSymbols();

        // A null symbol list from the watchlist counts as not contained.
        boolean isInPage = symbolsInPage != null && symbolsInPage.contains(symbol.getSymbolCode());

        getView().showPopupMenu(hasWarrantHint, hasOptionHint, hasFutureHint, isInPage, activePage != null && activePage.isEditable());
    }

    @Override
    public void onSymbolUpdate(String symbolCode, Double last, Double ask, Double bid, Double high, Double low, Double differencePercent, Double limitUp, Double limitDown, Double priceTick) {

        // The callback receives updates for every code, so updates for other symbols are ignored.
        if (symbolCode.equals(selectedSymbolCode)) {
            // A null side keeps its previous stored price, but the view is still sent null for
            // that side.
            if (bid != null) bidPrice = bid;
            if (ask != null) askPrice = ask;

            if (getView() != null)
                getView().updateBidAsk(bid != null ? priceFormatter.formatFixed(bid, fractionDigits) : null, ask != null ? priceFormatter.formatFixed(ask, fractionDigits) : null);
        }
    }

    @Override
    public void setCurrentPage(DetailTab tab) {
        // The bar is shown only for tradeable symbols, and never on the DEPTH or BOOKLET tabs.
        if (tabAvailability.isTradeable(symbol) && tab != DetailTab.DEPTH && tab != DetailTab.BOOKLET) {
            getView().showBuySellBar();
        } else {
            getView().hideBuySellBar();
        }
    }

    @Override
    public void addToMyPage() {
        List<String> oldSymbols = watchlistService.getSelectedSymbols();
        // A null selection means no watchlist is available, so nothing is sent.
        if (oldSymbols == null) return;

        // The list is copied so the repository's own list is not changed before the update is
        // sent.
        ArrayList<String> symbols = new ArrayList<>(oldSymbols);
        symbols.add(symbol.getSymbolCode());

        watchlistService.updateSymbols(symbols, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException error) {
                // The view may have detached before the callback fires, so it is checked before
                // each use.
                if (getView() != null) getView().onError(error);
            }

            @Override
            public void onSuccess() {
                if (getView() != null) getView().showAddedToSelectedPage();
            }
        });

    }


    @Override
    public void onPageStopped() {
        // Re-registers this presenter as the callback, switches the day-close fallback off and
        // resubscribes. This happens only after onPageResumed has cleared symbolPending.
        if (selectedSymbolCode != null && !symbolPending) {
            realtimeFeed.setSymbolUpdateCallback(this);
            realtimeFeed.setDayCloseFallback(false);
            realtimeFeed.subscribeSymbolUpdate(selectedSymbolCode);
        }
    }

    @Override
    public void onPageResumed() {
        // Subscribes, switches the day-close fallback on and clears symbolPending, so a later
        // onPageStopped will resubscribe.
        if (selectedSymbolCode != null) {
            realtimeFeed.subscribeSymbolUpdate(selectedSymbolCode);
            realtimeFeed.setDayCloseFallback(true);
            symbolPending = false;
        }
    }

    @Override
    public void removeFromMyPage() {
        List<String> oldSymbols = watchlistService.getSelectedSymbols();
        if (oldSymbols == null) return;

        ArrayList<String> symbols = new ArrayList<>(oldSymbols);
        // remove(Object) drops only the first matching code, and if the code is absent the
        // unchanged list is still sent.
        symbols.remove(symbol.getSymbolCode());

        watchlistService.updateSymbols(symbols, new WatchlistRepository.WatchlistCallback() {
            @Override
            public void onError(ResultException error) {
                if (getView() != null) getView().onError(error);
            }

            @Override
            public void onSuccess() {
                if (getView() != null) getView().showRemovedFromPage();
            }
        });
    }

    @Override
    public void openTradingView() {
        // Graph tool 0 opens the news page; any other value opens the price list. getMenuResId
        // uses the same split.
        if (userSettings.getGraphTool() == 0) {
            getView().openNewsPage();
        } else {
            getView().openSymbolPriceList();
        }
    }

    @Override
    public JsonArray getCurrentSymbolInfo() {
        // Returns the K008 array from the app config, not data about the selected symbol.
        return configManager.getAppConfig().getK008();
    }

    @Override
    public void submitOrder(String symbolCode, Double price, Side side) {
        // Uses selectedSymbolCode rather than the symbolCode argument. With no company selected,
        // or exchange id 4, the given price is sent only when the symbol has an exchange id. Any
        // other company gets a stock order with a null price, without the exchange id check.
        if (companyLoginManager.getSelectedCompany() == null || companyLoginManager.getSelectedCompany().getStockExchangeId() == 4) {
            if (symbol.getExchangeId() != null) {
                if (symbol.isViop())
                    getView().onViopOrderSent(selectedSymbolCode, price, side);
                else getView().onStockOrderSent(selectedSymbolCode, price, side);
            }
        } else getView().onStockOrderSent(selectedSymbolCode, null, side);

    }

    @Override
    public int getMenuResId() {
        if (userSettings.getGraphTool() == 0) {
            return getView().getMenuResId();
        } else {
            return getView().getTradingMenuRes();
        }
    }

    @Override
    public void setSelectedSymbol(String symbolCode) {
        // Old prices are cleared first so that a later order cannot reuse the previous symbol's
        // bid or ask.
        this.selectedSymbolCode = symbolCode;
        this.bidPrice = null;
        this.askPrice = null;
        this.symbolPending = true;

        symbol = database.getSymbol(selectedSymbolCode);
        // Example: a fraction of 3 formats all prices with 3 digits; a null fraction gives 2.
        fractionDigits = symbol.getFraction() != null ? symbol.getFraction().intValue() : 2;

        // Shows zero prices until the first feed update arrives. The day-close fallback is then
        // switched off before subscribing.
        getView().updateBidAsk(priceFormatter.formatFixed(0d, fractionDigits), priceFormatter.formatFixed(0d, fractionDigits));
        realtimeFeed.setDayCloseFallback(false);

        realtimeFeed.subscribeSymbolUpdate(this.selectedSymbolCode);
    }
}

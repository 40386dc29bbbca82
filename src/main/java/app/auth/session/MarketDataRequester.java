/*
 * Gives callers symbol metadata and a set of asynchronous symbol-list queries, each backed by its
 * own use case. Synchronous lookups go to the symbol cache (getSymbol, getFractionDigits) or to
 * fixed per-exchange digit counts in a private enum. Every asynchronous method follows one
 * pattern: set an input on the use case where one is needed, run it, and pass task.getValue() to
 * the SymbolListListener if one was given. Because inputs are set on held use case instances
 * before they run, the set-then-run order in each method must be kept.
 */
package app.auth.session;

import com.belmenex.dumrul.rest.models.MAKSymbol;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.usecase.DatabaseQueryInteractor;
import app.usecase.DatabaseSummaryInteractor;
import app.usecase.ExchangeSymbolNameListInteraction;
import app.usecase.ExchangeSymbolsInteraction;
import app.usecase.SecurityListInteraction;
import app.usecase.SymbolListInteraction;
import app.usecase.SymbolListLoader;
import app.usecase.SymbolNameListInteraction;
import app.usecase.SymbolNameListInteractor;
import app.usecase.SymbolNameListLoader;
import app.usecase.SymbolTypeInteraction;
import app.usecase.SymbolsByUnderlyingInteraction;
import app.usecase.UnderlyingListInteractor;
import app.usecase.UnderlyingListUseCase;
import app.usecase.UnderlyingSymbolInteraction;
import app.usecase.UnderlyingSymbolNameListInteractor;

public class MarketDataRequester {
    private ExchangeSymbolsInteraction exchangeSymbolsInteraction;

    private UnderlyingListInteractor underlyingListInteractor;

    private UnderlyingSymbolNameListInteractor underlyingSymbolNameListInteractor;

    private SymbolTypeInteraction symbolTypeInteraction;

    /**
     * Cache behind getSymbol and therefore getFractionDigits, looked up by the symbol kind string.
     */
    private SymbolCacheManager symbolCache;

    private SymbolsByUnderlyingInteraction symbolsByUnderlyingInteraction;

    private UnderlyingSymbolInteraction underlyingSymbolInteraction;

    private SymbolNameListInteraction symbolNameListInteraction;

    private ExchangeSymbolNameListInteraction exchangeSymbolNameListInteraction;

    private UnderlyingListUseCase underlyingListUseCase;

    public MarketDataRequester(DatabaseQueryInteractor appEnvironmentProperty, UnderlyingListInteractor underlyingListInteractor, UnderlyingSymbolNameListInteractor underlyingSymbolNameListInteractor, SymbolNameListInteractor symbolNameListInteractor, SecurityListInteraction securityListInteraction, SymbolCacheManager symbolCacheManager, SymbolListInteraction symbolListInteraction, SymbolTypeInteraction symbolTypeListInteraction, SymbolNameListInteraction symbolNameListLoader, SymbolsByUnderlyingInteraction symbolsByUnderlyingInteraction, UnderlyingSymbolInteraction underlyingSymbolLoader, SymbolNameListLoader exchangeSymbolListLoader, ExchangeSymbolsInteraction exchangeSymbolsRequester, ExchangeSymbolNameListInteraction exchangeSymbolNameRequester, SymbolListLoader exchangeSymbolLoader, UnderlyingListUseCase underlyingListLoader, DatabaseSummaryInteractor databaseEventSubscriber) {
        this.exchangeSymbolsInteraction = exchangeSymbolsRequester;
        this.underlyingListInteractor = underlyingListInteractor;
        this.underlyingSymbolNameListInteractor = underlyingSymbolNameListInteractor;
        this.symbolTypeInteraction = symbolTypeListInteraction;
        this.symbolCache = symbolCacheManager;
        this.symbolsByUnderlyingInteraction = symbolsByUnderlyingInteraction;
        this.underlyingSymbolInteraction = underlyingSymbolLoader;
        this.symbolNameListInteraction = symbolNameListLoader;
        this.exchangeSymbolNameListInteraction = exchangeSymbolNameRequester;
        this.underlyingListUseCase = underlyingListLoader;
    }

    /**
     * Returns the digit count fixed on the ISE constant, 2.
     */
    public int getIseFractionDigits() {
        return ExchangeId.ISE.getFraction();
    }

    /**
     * Returns the digit count fixed on the VIOP constant, 6.
     */
    public int getViopFractionDigits() {
        return ExchangeId.VIOP.getFraction();
    }

    /**
     * Falls back to 2 when the cache has no symbol or reports a fraction of zero or less; for
     * example a cached fraction of 4 returns 4, while 0 or -1 returns 2.
     */
    public Integer getFractionDigits(String symbolKind) {
        MAKSymbol symbol = getSymbol(symbolKind);
        if (symbol==null||symbol.getFraction()<=0)
            return 2;
        return symbol.getFraction();
    }

    public void loadQuotes(SymbolListListener callback) {
        // The listener gets task.getValue() as is; no success check is made here, and a null
        // listener simply drops the result.
        exchangeSymbolsInteraction.fetchSymbols((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void loadMarketSnapshot(SymbolListListener callback) {
        // Same forwarding as loadQuotes, through the symbol name list use case.
        symbolNameListInteraction.fetchSymbolNames((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    /**
     * Returns whatever the cache holds for the kind, which may be null; getFractionDigits and
     * SymbolTradeChecker.isTradeable both handle that null.
     */
    public MAKSymbol getSymbol(String symbolKind) {
        return symbolCache.getSymbol(symbolKind);
    }

    public void loadWatchlist(SymbolListListener callback) {
        underlyingListInteractor.run((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeSymbol(String symbolKind, SymbolListListener callback) {
        // The symbol kind must be stored on the use case before execute, which takes only the
        // callback.
        underlyingListUseCase.setValue(symbolKind);
        underlyingListUseCase.execute((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribePortfolio(String underlyingName, SymbolListListener callback) {
        this.underlyingSymbolNameListInteractor.setValue(underlyingName);
        this.underlyingSymbolNameListInteractor.run((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeTrades(String exchange, SymbolListListener callback) {
        // The exchange string is set on the type use case before fetchSymbolTypes, which is given
        // only the callback.
        symbolTypeInteraction.setValue(exchange);
        symbolTypeInteraction.fetchSymbolTypes((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeAccount(String exchange, SymbolListListener callback) {
        symbolsByUnderlyingInteraction.setValue(exchange);
        symbolsByUnderlyingInteraction.fetchUnderlyings((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void loadNews(SymbolListListener callback) {
        // Takes no input; the exchange symbol name use case runs with the callback alone.
        exchangeSymbolNameListInteraction.fetchExchangeSymbolNames((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeSymbolPair(String symbol, String priceB, SymbolListListener callback) {
        // Both strings travel together in one params object that is set before loadUnderlyings
        // runs.
        underlyingSymbolInteraction.setValue(new UnderlyingSymbolInteraction.UnderlyingSymbolParams(symbol, priceB));
        underlyingSymbolInteraction.loadUnderlyings((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    /**
     * Single callback shared by all list queries; each delivers the list of strings held by the
     * finished task.
     */
    public interface SymbolListListener {
        void onSymbols(java.util.List<String> update);
    }

    /**
     * Each constant holds a fixed int, exposed only through getIseFractionDigits and
     * getViopFractionDigits.
     */
    private enum ExchangeId {
        ISE(2),
        VIOP(6);

        private final int fraction;

        ExchangeId(int fraction) {
            this.fraction = fraction;
        }

        private int getFraction() {
            return fraction;
        }
    }
}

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

/**
 * Facade over the symbol use cases. Each load or subscribe method starts one use case and hands
 * its list result to an optional listener.
 */
public class MarketDataRequester {
    private ExchangeSymbolsInteraction quoteService;

    private UnderlyingListInteractor watchlistService;

    private UnderlyingSymbolNameListInteractor portfolioService;

    private SymbolTypeInteraction tradeService;

    private SymbolCacheManager symbolCache;

    private SymbolsByUnderlyingInteraction userSession;

    private UnderlyingSymbolInteraction subscriptionService;

    private SymbolNameListInteraction marketService;

    private ExchangeSymbolNameListInteraction newsFeed;

    private UnderlyingListUseCase configStore;

    public MarketDataRequester(DatabaseQueryInteractor appEnvironmentProperty, UnderlyingListInteractor underlyingListInteractor, UnderlyingSymbolNameListInteractor underlyingSymbolNameListInteractor, SymbolNameListInteractor symbolNameListInteractor, SecurityListInteraction securityListInteraction, SymbolCacheManager symbolCacheManager, SymbolListInteraction symbolListInteraction, SymbolTypeInteraction symbolTypeListInteraction, SymbolNameListInteraction symbolNameListLoader, SymbolsByUnderlyingInteraction symbolsByUnderlyingInteraction, UnderlyingSymbolInteraction underlyingSymbolLoader, SymbolNameListLoader exchangeSymbolListLoader, ExchangeSymbolsInteraction exchangeSymbolsRequester, ExchangeSymbolNameListInteraction exchangeSymbolNameRequester, SymbolListLoader exchangeSymbolLoader, UnderlyingListUseCase underlyingListLoader, DatabaseSummaryInteractor databaseEventSubscriber) {
        this.quoteService = exchangeSymbolsRequester;
        this.watchlistService = underlyingListInteractor;
        this.portfolioService = underlyingSymbolNameListInteractor;
        this.tradeService = symbolTypeListInteraction;
        this.symbolCache = symbolCacheManager;
        this.userSession = symbolsByUnderlyingInteraction;
        this.subscriptionService = underlyingSymbolLoader;
        this.marketService = symbolNameListLoader;
        this.newsFeed = exchangeSymbolNameRequester;
        this.configStore = underlyingListLoader;
    }

    public int getIseExchangeId() {
        return ExchangeId.ISE.getFraction();
    }

    public int getViopExchangeId() {
        return ExchangeId.VIOP.getFraction();
    }

    /**
     * Falls back to 2 when the symbol isn't cached or its fraction is zero or negative. For
     * example, fraction 4 returns 4 and fraction 0 returns 2.
     */
    public Integer getFractionDigits(String symbolKind) {
        MAKSymbol symbol = getSymbol(symbolKind);
        if (symbol==null||symbol.getFraction()<=0)
            return 2;
        return symbol.getFraction();
    }

    public void loadQuotes(SymbolListListener callback) {
        // A null callback doesn't stop the fetch; the result is just dropped. The same holds for
        // every load and subscribe method below.
        quoteService.fetchSymbols((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void loadMarketSnapshot(SymbolListListener callback) {
        marketService.fetchSymbolNames((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public MAKSymbol getSymbol(String symbolKind) {
        return symbolCache.getSymbol(symbolKind);
    }

    public void loadWatchlist(SymbolListListener callback) {
        watchlistService.run((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeSymbol(String symbolKind, SymbolListListener callback) {
        // The use case takes its input through this setter, not through execute, so it must be set
        // first. The one instance is shared, so overlapping calls go through the same object.
        configStore.setValue(symbolKind);
        configStore.execute((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribePortfolio(String underlyingName, SymbolListListener callback) {
        this.portfolioService.setValue(underlyingName);
        this.portfolioService.run((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeTrades(String exchange, SymbolListListener callback) {
        tradeService.setValue(exchange);
        tradeService.fetchSymbolTypes((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeAccount(String exchange, SymbolListListener callback) {
        userSession.setValue(exchange);
        userSession.fetchUnderlyings((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void loadNews(SymbolListListener callback) {
        newsFeed.fetchExchangeSymbolNames((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public void subscribeSymbolPair(String symbol, String priceB, SymbolListListener callback) {
        // The symbol and priceB travel together as one params object, set before the load starts.
        subscriptionService.setValue(new UnderlyingSymbolInteraction.UnderlyingSymbolParams(symbol, priceB));
        subscriptionService.loadUnderlyings((task) -> {
            if (callback != null)
                callback.onSymbols(task.getValue());
        });
    }

    public interface SymbolListListener {
        void onSymbols(java.util.List<String> update);
    }

    /**
     * Each constant holds a fixed int, exposed only through getIseExchangeId and
     * getViopExchangeId.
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

package app.auth.session;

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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for MarketDataRequester. Providers are matched to the constructor by position and
 * type, not by field name. For example, configStoreProvider supplies the UnderlyingListUseCase and
 * accountProvider the SymbolNameListInteractor.
 */
public final class MarketDataRequesterFactory implements Factory<MarketDataRequester> {
    private final Provider<DatabaseQueryInteractor> appEnvProvider;
    private final Provider<UnderlyingListInteractor> watchlistProvider;
    private final Provider<UnderlyingSymbolNameListInteractor> portfolioProvider;
    private final Provider<SymbolNameListInteractor> accountProvider;
    private final Provider<SecurityListInteraction> newsProvider;
    private final Provider<SymbolCacheManager> symbolCacheProvider;
    private final Provider<SymbolListInteraction> symbolRepoProvider;
    private final Provider<SymbolTypeInteraction> tradeProvider;
    private final Provider<SymbolNameListInteraction> marketProvider;
    private final Provider<SymbolsByUnderlyingInteraction> userSessionProvider;
    private final Provider<UnderlyingSymbolInteraction> subscriptionProvider;
    private final Provider<SymbolNameListLoader> orderProvider;
    private final Provider<ExchangeSymbolsInteraction> quoteProvider;
    private final Provider<ExchangeSymbolNameListInteraction> newsFeedProvider;
    private final Provider<SymbolListLoader> orderBookProvider;
    private final Provider<UnderlyingListUseCase> configStoreProvider;
    private final Provider<DatabaseSummaryInteractor> navigatorProvider;

    /**
     * All seventeen providers are kept in constructor order. Reordering them here, in create, in
     * newInstance or in get must stay in step with MarketDataRequester's parameter list.
     */
    public MarketDataRequesterFactory(Provider<DatabaseQueryInteractor> appEnvProvider, Provider<UnderlyingListInteractor> watchlistProvider, Provider<UnderlyingSymbolNameListInteractor> portfolioProvider, Provider<SymbolNameListInteractor> accountProvider, Provider<SecurityListInteraction> newsProvider, Provider<SymbolCacheManager> symbolCacheProvider, Provider<SymbolListInteraction> symbolRepoProvider, Provider<SymbolTypeInteraction> tradeProvider, Provider<SymbolNameListInteraction> marketProvider, Provider<SymbolsByUnderlyingInteraction> userSessionProvider, Provider<UnderlyingSymbolInteraction> subscriptionProvider, Provider<SymbolNameListLoader> orderProvider, Provider<ExchangeSymbolsInteraction> quoteProvider, Provider<ExchangeSymbolNameListInteraction> newsFeedProvider, Provider<SymbolListLoader> orderBookProvider, Provider<UnderlyingListUseCase> configStoreProvider, Provider<DatabaseSummaryInteractor> navigatorProvider) {
        this.appEnvProvider = appEnvProvider;
        this.watchlistProvider = watchlistProvider;
        this.portfolioProvider = portfolioProvider;
        this.accountProvider = accountProvider;
        this.newsProvider = newsProvider;
        this.symbolCacheProvider = symbolCacheProvider;
        this.symbolRepoProvider = symbolRepoProvider;
        this.tradeProvider = tradeProvider;
        this.marketProvider = marketProvider;
        this.userSessionProvider = userSessionProvider;
        this.subscriptionProvider = subscriptionProvider;
        this.orderProvider = orderProvider;
        this.quoteProvider = quoteProvider;
        this.newsFeedProvider = newsFeedProvider;
        this.orderBookProvider = orderBookProvider;
        this.configStoreProvider = configStoreProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Same parameter order as the constructor. It only wraps the providers; nothing is resolved
     * until get() is called.
     */
    public static MarketDataRequesterFactory create(Provider<DatabaseQueryInteractor> appEnvProvider, Provider<UnderlyingListInteractor> watchlistProvider, Provider<UnderlyingSymbolNameListInteractor> portfolioProvider, Provider<SymbolNameListInteractor> accountProvider, Provider<SecurityListInteraction> newsProvider, Provider<SymbolCacheManager> symbolCacheProvider, Provider<SymbolListInteraction> symbolRepoProvider, Provider<SymbolTypeInteraction> tradeProvider, Provider<SymbolNameListInteraction> marketProvider, Provider<SymbolsByUnderlyingInteraction> userSessionProvider, Provider<UnderlyingSymbolInteraction> subscriptionProvider, Provider<SymbolNameListLoader> orderProvider, Provider<ExchangeSymbolsInteraction> quoteProvider, Provider<ExchangeSymbolNameListInteraction> newsFeedProvider, Provider<SymbolListLoader> orderBookProvider, Provider<UnderlyingListUseCase> configStoreProvider, Provider<DatabaseSummaryInteractor> navigatorProvider) {
        return new MarketDataRequesterFactory(appEnvProvider, watchlistProvider, portfolioProvider, accountProvider, newsProvider, symbolCacheProvider, symbolRepoProvider, tradeProvider, marketProvider, userSessionProvider, subscriptionProvider, orderProvider, quoteProvider, newsFeedProvider, orderBookProvider, configStoreProvider, navigatorProvider);
    }

    /**
     * Passes every argument straight through in the constructor's order, for callers that already
     * hold the dependencies.
     */
    public static MarketDataRequester newInstance(DatabaseQueryInteractor appEnvironmentProperty, UnderlyingListInteractor underlyingListInteractor, UnderlyingSymbolNameListInteractor underlyingSymbolNameListInteractor, SymbolNameListInteractor symbolNameListInteractor, SecurityListInteraction securityListInteraction, SymbolCacheManager symbolCacheManager, SymbolListInteraction symbolListInteraction, SymbolTypeInteraction symbolTypeListInteraction, SymbolNameListInteraction symbolNameListLoader, SymbolsByUnderlyingInteraction symbolsByUnderlyingInteraction, UnderlyingSymbolInteraction underlyingSymbolLoader, SymbolNameListLoader exchangeSymbolListLoader, ExchangeSymbolsInteraction exchangeSymbolsRequester, ExchangeSymbolNameListInteraction exchangeSymbolNameRequester, SymbolListLoader exchangeSymbolLoader, UnderlyingListUseCase underlyingListLoader, DatabaseSummaryInteractor databaseEventSubscriber) {
        return new MarketDataRequester(appEnvironmentProperty, underlyingListInteractor, underlyingSymbolNameListInteractor, symbolNameListInteractor, securityListInteraction, symbolCacheManager, symbolListInteraction, symbolTypeListInteraction, symbolNameListLoader, symbolsByUnderlyingInteraction, underlyingSymbolLoader, exchangeSymbolListLoader, exchangeSymbolsRequester, exchangeSymbolNameRequester, exchangeSymbolLoader, underlyingListLoader, databaseEventSubscriber);
    }

    @Override 
    public MarketDataRequester get() {
        // Each call asks every provider once, so each new MarketDataRequester gets whatever each
        // provider returns at that moment. Whether that is a shared or a fresh object is up to the
        // provider's own scoping.
        return newInstance(appEnvProvider.get(), watchlistProvider.get(), portfolioProvider.get(), accountProvider.get(), newsProvider.get(), symbolCacheProvider.get(), symbolRepoProvider.get(), tradeProvider.get(), marketProvider.get(), userSessionProvider.get(), subscriptionProvider.get(), orderProvider.get(), quoteProvider.get(), newsFeedProvider.get(), orderBookProvider.get(), configStoreProvider.get(), navigatorProvider.get());
    }
}

/*
 * Dagger factory that assembles a MarketDataRequester from seventeen providers, one per
 * constructor argument. The fields, the constructor, create, newInstance and get all list the
 * dependencies in the same order, and get() calls each provider once in that order, then hands the
 * results positionally to the requester's constructor. Adding, removing or reordering a dependency
 * therefore means changing all five lists together, and the requester's own parameter order as
 * well. Each get() call builds a new requester.
 */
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
 * type.
 */
public final class MarketDataRequesterFactory implements Factory<MarketDataRequester> {
    /**
     * First slot; the requester's constructor receives it as appEnvironmentProperty.
     */
    private final Provider<DatabaseQueryInteractor> databaseQueryInteractorProvider;
    /**
     * Second slot; ends up as the interactor that loadWatchlist runs.
     */
    private final Provider<UnderlyingListInteractor> underlyingListInteractorProvider;
    /**
     * Third slot; becomes the interactor that subscribePortfolio sets up with an underlying name.
     */
    private final Provider<UnderlyingSymbolNameListInteractor> underlyingSymbolNameListInteractorProvider;
    /**
     * Fourth slot, passed on as symbolNameListInteractor.
     */
    private final Provider<SymbolNameListInteractor> symbolNameListInteractorProvider;
    /**
     * Fifth slot, passed on as securityListInteraction.
     */
    private final Provider<SecurityListInteraction> securityListInteractionProvider;
    /**
     * Sixth slot; the cache that MarketDataRequester.getSymbol and getFractionDigits read.
     */
    private final Provider<SymbolCacheManager> symbolCacheProvider;
    /**
     * Seventh slot, passed on as symbolListInteraction.
     */
    private final Provider<SymbolListInteraction> symbolListInteractionProvider;
    /**
     * Eighth slot; the requester keeps it as symbolTypeInteraction for subscribeTrades.
     */
    private final Provider<SymbolTypeInteraction> symbolTypeInteractionProvider;
    /**
     * Ninth slot; arrives as the parameter named symbolNameListLoader and is stored as
     * symbolNameListInteraction for loadMarketSnapshot, so the parameter name does not match its
     * type.
     */
    private final Provider<SymbolNameListInteraction> symbolNameListInteractionProvider;
    /**
     * Tenth slot; stored for subscribeAccount.
     */
    private final Provider<SymbolsByUnderlyingInteraction> symbolsByUnderlyingInteractionProvider;
    /**
     * Eleventh slot; arrives as underlyingSymbolLoader and serves subscribeSymbolPair.
     */
    private final Provider<UnderlyingSymbolInteraction> underlyingSymbolInteractionProvider;
    /**
     * Twelfth slot; its type, SymbolNameListLoader, differs from the SymbolNameListInteraction in
     * the ninth slot and the SymbolNameListInteractor in the fourth, so the three close names must
     * be kept apart when editing.
     */
    private final Provider<SymbolNameListLoader> symbolNameListLoaderProvider;
    /**
     * Thirteenth slot; arrives as exchangeSymbolsRequester and drives loadQuotes.
     */
    private final Provider<ExchangeSymbolsInteraction> exchangeSymbolsInteractionProvider;
    /**
     * Fourteenth slot; arrives as exchangeSymbolNameRequester and drives loadNews.
     */
    private final Provider<ExchangeSymbolNameListInteraction> exchangeSymbolNameListInteractionProvider;
    /**
     * Fifteenth slot; the requester's parameter for it is named exchangeSymbolLoader though its
     * type is SymbolListLoader.
     */
    private final Provider<SymbolListLoader> symbolListLoaderProvider;
    /**
     * Sixteenth slot; arrives as underlyingListLoader and drives subscribeSymbol.
     */
    private final Provider<UnderlyingListUseCase> underlyingListUseCaseProvider;
    /**
     * Seventeenth and last slot; the requester's parameter for it is named
     * databaseEventSubscriber.
     */
    private final Provider<DatabaseSummaryInteractor> databaseSummaryInteractorProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public MarketDataRequesterFactory(Provider<DatabaseQueryInteractor> databaseQueryInteractorProvider, Provider<UnderlyingListInteractor> underlyingListInteractorProvider, Provider<UnderlyingSymbolNameListInteractor> underlyingSymbolNameListInteractorProvider, Provider<SymbolNameListInteractor> symbolNameListInteractorProvider, Provider<SecurityListInteraction> securityListInteractionProvider, Provider<SymbolCacheManager> symbolCacheProvider, Provider<SymbolListInteraction> symbolListInteractionProvider, Provider<SymbolTypeInteraction> symbolTypeInteractionProvider, Provider<SymbolNameListInteraction> symbolNameListInteractionProvider, Provider<SymbolsByUnderlyingInteraction> symbolsByUnderlyingInteractionProvider, Provider<UnderlyingSymbolInteraction> underlyingSymbolInteractionProvider, Provider<SymbolNameListLoader> symbolNameListLoaderProvider, Provider<ExchangeSymbolsInteraction> exchangeSymbolsInteractionProvider, Provider<ExchangeSymbolNameListInteraction> exchangeSymbolNameListInteractionProvider, Provider<SymbolListLoader> symbolListLoaderProvider, Provider<UnderlyingListUseCase> underlyingListUseCaseProvider, Provider<DatabaseSummaryInteractor> databaseSummaryInteractorProvider) {
        // Assignments follow parameter order, and each field keeps the provider object itself, not
        // a resolved instance.
        this.databaseQueryInteractorProvider = databaseQueryInteractorProvider;
        this.underlyingListInteractorProvider = underlyingListInteractorProvider;
        this.underlyingSymbolNameListInteractorProvider = underlyingSymbolNameListInteractorProvider;
        this.symbolNameListInteractorProvider = symbolNameListInteractorProvider;
        this.securityListInteractionProvider = securityListInteractionProvider;
        this.symbolCacheProvider = symbolCacheProvider;
        this.symbolListInteractionProvider = symbolListInteractionProvider;
        this.symbolTypeInteractionProvider = symbolTypeInteractionProvider;
        this.symbolNameListInteractionProvider = symbolNameListInteractionProvider;
        this.symbolsByUnderlyingInteractionProvider = symbolsByUnderlyingInteractionProvider;
        this.underlyingSymbolInteractionProvider = underlyingSymbolInteractionProvider;
        this.symbolNameListLoaderProvider = symbolNameListLoaderProvider;
        this.exchangeSymbolsInteractionProvider = exchangeSymbolsInteractionProvider;
        this.exchangeSymbolNameListInteractionProvider = exchangeSymbolNameListInteractionProvider;
        this.symbolListLoaderProvider = symbolListLoaderProvider;
        this.underlyingListUseCaseProvider = underlyingListUseCaseProvider;
        this.databaseSummaryInteractorProvider = databaseSummaryInteractorProvider;
    }

    /**
     * Static entry point equal to the constructor, taking the providers in the same order.
     */
    public static MarketDataRequesterFactory create(Provider<DatabaseQueryInteractor> databaseQueryInteractorProvider, Provider<UnderlyingListInteractor> underlyingListInteractorProvider, Provider<UnderlyingSymbolNameListInteractor> underlyingSymbolNameListInteractorProvider, Provider<SymbolNameListInteractor> symbolNameListInteractorProvider, Provider<SecurityListInteraction> securityListInteractionProvider, Provider<SymbolCacheManager> symbolCacheProvider, Provider<SymbolListInteraction> symbolListInteractionProvider, Provider<SymbolTypeInteraction> symbolTypeInteractionProvider, Provider<SymbolNameListInteraction> symbolNameListInteractionProvider, Provider<SymbolsByUnderlyingInteraction> symbolsByUnderlyingInteractionProvider, Provider<UnderlyingSymbolInteraction> underlyingSymbolInteractionProvider, Provider<SymbolNameListLoader> symbolNameListLoaderProvider, Provider<ExchangeSymbolsInteraction> exchangeSymbolsInteractionProvider, Provider<ExchangeSymbolNameListInteraction> exchangeSymbolNameListInteractionProvider, Provider<SymbolListLoader> symbolListLoaderProvider, Provider<UnderlyingListUseCase> underlyingListUseCaseProvider, Provider<DatabaseSummaryInteractor> databaseSummaryInteractorProvider) {
        return new MarketDataRequesterFactory(databaseQueryInteractorProvider, underlyingListInteractorProvider, underlyingSymbolNameListInteractorProvider, symbolNameListInteractorProvider, securityListInteractionProvider, symbolCacheProvider, symbolListInteractionProvider, symbolTypeInteractionProvider, symbolNameListInteractionProvider, symbolsByUnderlyingInteractionProvider, underlyingSymbolInteractionProvider, symbolNameListLoaderProvider, exchangeSymbolsInteractionProvider, exchangeSymbolNameListInteractionProvider, symbolListLoaderProvider, underlyingListUseCaseProvider, databaseSummaryInteractorProvider);
    }

    /**
     * Builds a requester directly from resolved instances, bypassing the providers; get()
     * delegates here.
     */
    public static MarketDataRequester newInstance(DatabaseQueryInteractor appEnvironmentProperty, UnderlyingListInteractor underlyingListInteractor, UnderlyingSymbolNameListInteractor underlyingSymbolNameListInteractor, SymbolNameListInteractor symbolNameListInteractor, SecurityListInteraction securityListInteraction, SymbolCacheManager symbolCacheManager, SymbolListInteraction symbolListInteraction, SymbolTypeInteraction symbolTypeListInteraction, SymbolNameListInteraction symbolNameListLoader, SymbolsByUnderlyingInteraction symbolsByUnderlyingInteraction, UnderlyingSymbolInteraction underlyingSymbolLoader, SymbolNameListLoader exchangeSymbolListLoader, ExchangeSymbolsInteraction exchangeSymbolsRequester, ExchangeSymbolNameListInteraction exchangeSymbolNameRequester, SymbolListLoader exchangeSymbolLoader, UnderlyingListUseCase underlyingListLoader, DatabaseSummaryInteractor databaseEventSubscriber) {
        return new MarketDataRequester(appEnvironmentProperty, underlyingListInteractor, underlyingSymbolNameListInteractor, symbolNameListInteractor, securityListInteraction, symbolCacheManager, symbolListInteraction, symbolTypeListInteraction, symbolNameListLoader, symbolsByUnderlyingInteraction, underlyingSymbolLoader, exchangeSymbolListLoader, exchangeSymbolsRequester, exchangeSymbolNameRequester, exchangeSymbolLoader, underlyingListLoader, databaseEventSubscriber);
    }

    /**
     * Implements the Factory contract that Dagger calls whenever a MarketDataRequester is needed.
     */
    @Override 
    public MarketDataRequester get() {
        // Resolves all seventeen providers left to right, so a provider that throws stops the
        // build before the requester exists.
        return newInstance(databaseQueryInteractorProvider.get(), underlyingListInteractorProvider.get(), underlyingSymbolNameListInteractorProvider.get(), symbolNameListInteractorProvider.get(), securityListInteractionProvider.get(), symbolCacheProvider.get(), symbolListInteractionProvider.get(), symbolTypeInteractionProvider.get(), symbolNameListInteractionProvider.get(), symbolsByUnderlyingInteractionProvider.get(), underlyingSymbolInteractionProvider.get(), symbolNameListLoaderProvider.get(), exchangeSymbolsInteractionProvider.get(), exchangeSymbolNameListInteractionProvider.get(), symbolListLoaderProvider.get(), underlyingListUseCaseProvider.get(), databaseSummaryInteractorProvider.get());
    }
}

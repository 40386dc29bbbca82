/*
 * Dagger factory for TotalPortfolioPositionsInteraction that holds providers for the company login
 * manager, the position-list interactor and the logger. Each get() call reads all three providers
 * and builds a new interaction through newInstance. Callers can also use newInstance directly with
 * ready dependencies.
 */
package app.usecase;

import app.auth.session.CompanyLoginManager;
import app.cache.interactor.PositionListInteractor;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TotalPortfolioPositionsInteractionFactory implements Factory<TotalPortfolioPositionsInteraction> {
    private final Provider<CompanyLoginManager> sessionProvider;
    private final Provider<PositionListInteractor> portfolioProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Providers are stored by position: session manager, then position-list interactor, then
     * logger, matching the constructor of the interaction.
     */
    public TotalPortfolioPositionsInteractionFactory(Provider<CompanyLoginManager> provider, Provider<PositionListInteractor> provider2, Provider<Logger> provider3) {

        this.sessionProvider = provider;
        this.portfolioProvider = provider2;
        this.loggerProvider = provider3;
    }

    public static TotalPortfolioPositionsInteractionFactory create(Provider<CompanyLoginManager> companyLoginManagerProvider,
                                                                   Provider<PositionListInteractor> portfolioListUseCaseProvider, Provider<Logger> loggerProvider) {
        return new TotalPortfolioPositionsInteractionFactory(companyLoginManagerProvider,
                portfolioListUseCaseProvider, loggerProvider);
    }

    /**
     * Builds the interaction straight from its three dependencies, in the same order the
     * constructor takes them.
     */
    public static TotalPortfolioPositionsInteraction newInstance(CompanyLoginManager companyLoginManager,
                                                                 PositionListInteractor portfolioListUseCase,
                                                                 Logger logger) {
        return new TotalPortfolioPositionsInteraction(companyLoginManager, portfolioListUseCase, logger);
    }

    @Override
    public TotalPortfolioPositionsInteraction get() {
        // Providers are read in constructor order, and nothing is cached between calls.
        return newInstance(this.sessionProvider.get(),
                this.portfolioProvider.get(), this.loggerProvider.get());
    }
}

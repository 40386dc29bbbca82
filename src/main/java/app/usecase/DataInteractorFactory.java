/*
 * Dagger factory that builds a PortfolioSummaryUseCase from an ErrorHandler and a
 * PortfolioSummaryInteractor. get() takes one instance from each provider and passes them to the
 * static provide method, which does the construction.
 */
package app.usecase;

import app.cache.interactor.PortfolioSummaryInteractor;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataInteractorFactory implements Factory<PortfolioSummaryUseCase> {

    private final Provider<ErrorHandler> mapperProvider;

    private final Provider<PortfolioSummaryInteractor> contextProvider;

    public DataInteractorFactory(Provider<ErrorHandler> mapperProvider, Provider<PortfolioSummaryInteractor> contextProvider) {
        this.mapperProvider = mapperProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PortfolioSummaryUseCase get() {
        // Both providers are asked again on every call, so a new use case is built each time; any
        // sharing of its parts depends on how those providers are scoped.
        return provide(mapperProvider.get(), contextProvider.get());
    }

    public static DataInteractorFactory create(Provider<ErrorHandler> mapperProvider, Provider<PortfolioSummaryInteractor> contextProvider) {
        return new DataInteractorFactory(mapperProvider, contextProvider);
    }

    public static PortfolioSummaryUseCase provide(ErrorHandler mapper, PortfolioSummaryInteractor context) {
        return new PortfolioSummaryUseCase(mapper, context);
    }
}

/*
 * Dagger factory for PortfolioListUseCase: get draws an error handler and a position-list
 * interactor from the providers on every call and builds a new use case through newInstance, so
 * each call yields a separate instance.
 */
package app.usecase;

import app.cache.interactor.PositionListInteractor;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PortfolioListUseCaseFactory implements Factory<PortfolioListUseCase> {
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<PositionListInteractor> sourceProvider;

    public PortfolioListUseCaseFactory(Provider<ErrorHandler> errorHandlerProvider, Provider<PositionListInteractor> sourceProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.sourceProvider = sourceProvider;
    }

    public static PortfolioListUseCaseFactory create(Provider<ErrorHandler> errorHandlerProvider, Provider<PositionListInteractor> sourceProvider) {
        return new PortfolioListUseCaseFactory(errorHandlerProvider, sourceProvider);
    }

    /**
     * Constructs the use case from dependencies already in hand, skipping the providers; the
     * argument order matches the constructor, error handler first.
     */
    public static PortfolioListUseCase newInstance(ErrorHandler errorHandler, PositionListInteractor source) {
        return new PortfolioListUseCase(errorHandler, source);
    }

    @Override
    public PortfolioListUseCase get() {
        return newInstance(errorHandlerProvider.get(), sourceProvider.get());
    }
}

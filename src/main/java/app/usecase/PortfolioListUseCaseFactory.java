package app.usecase;

import app.cache.interactor.PositionListInteractor;
import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Every get() creates a new PortfolioListUseCase with the error handler and
 * position interactor current at that moment.
 */
public final class PortfolioListUseCaseFactory implements Factory<PortfolioListUseCase> {
    private final Provider<ErrorHandler> repositoryProvider;
    private final Provider<PositionListInteractor> sourceProvider;

    public PortfolioListUseCaseFactory(Provider<ErrorHandler> repositoryProvider, Provider<PositionListInteractor> sourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sourceProvider = sourceProvider;
    }

    public static PortfolioListUseCaseFactory create(Provider<ErrorHandler> repositoryProvider, Provider<PositionListInteractor> sourceProvider) {
        return new PortfolioListUseCaseFactory(repositoryProvider, sourceProvider);
    }

    /**
     * Builds the same object straight from instances, without going through providers.
     */
    public static PortfolioListUseCase newInstance(ErrorHandler repository, PositionListInteractor source) {
        return new PortfolioListUseCase(repository, source);
    }

    @Override
    public PortfolioListUseCase get() {
        return newInstance(repositoryProvider.get(), sourceProvider.get());
    }
}

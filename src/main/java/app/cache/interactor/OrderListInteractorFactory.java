/*
 * Dagger-style factory that builds an OrderListInteractor from three providers. get() pulls a
 * value from each provider and returns a new interactor on every call, while newInstance builds
 * one directly from ready dependencies.
 */
package app.cache.interactor;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepositoryImpl;
import app.storage.StorageLocations;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderListInteractorFactory implements Factory<OrderListInteractor> {
    private final Provider<TradingRepositoryImpl> repositoryProvider;
    private final Provider<StorageLocations> cacheProvider;
    private final Provider<CompanyLoginManager> companyProviderFactory;

    public OrderListInteractorFactory(
            Provider<TradingRepositoryImpl> repository,
            Provider<StorageLocations> cache,
            Provider<CompanyLoginManager> companyProviderFactory
    ) {
        this.repositoryProvider = repository;
        this.cacheProvider = cache;
        this.companyProviderFactory = companyProviderFactory;
    }

    /**
     * Argument order is repository, cache storage, company manager, matching OrderListInteractor's
     * constructor.
     */
    public static OrderListInteractorFactory create(Provider<TradingRepositoryImpl> repository, Provider<StorageLocations> cache, Provider<CompanyLoginManager> companyProviderFactory) {
        return new OrderListInteractorFactory(repository, cache, companyProviderFactory);
    }

    public static OrderListInteractor newInstance(TradingRepositoryImpl remote, StorageLocations cache, CompanyLoginManager companyProviderFactory) {
        return new OrderListInteractor(remote, cache, companyProviderFactory);
    }

    @Override
    public OrderListInteractor get() {
        // Each provider is queried per call, so whether dependencies are shared depends on how
        // those providers are scoped.
        return newInstance(repositoryProvider.get(), cacheProvider.get(), companyProviderFactory.get());
    }
}

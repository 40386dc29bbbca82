/*
 * Dagger-style factory that supplies PositionListInteractor instances. get() reads the repository,
 * storage and company manager from their providers and passes them to newInstance, which builds a
 * new interactor each time.
 */
package app.cache.interactor;

import app.auth.session.CompanyLoginManager;
import app.data.remote.TradingRepositoryImpl;
import app.storage.StorageLocations;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PositionListInteractorFactory implements Factory<PositionListInteractor> {

    private final Provider<TradingRepositoryImpl> repositoryProvider;
    private final Provider<StorageLocations> cacheProvider;
    private final Provider<CompanyLoginManager> companyProviderFactory;

    /**
     * The second provider, named network, carries the StorageLocations used for caching and is
     * kept in cacheProvider.
     */
    public PositionListInteractorFactory(
            Provider<TradingRepositoryImpl> repository,
            Provider<StorageLocations> network,
            Provider<CompanyLoginManager> companyProviderFactory
    ) {
        this.repositoryProvider = repository;
        this.cacheProvider = network;
        this.companyProviderFactory = companyProviderFactory;
    }

    public static PositionListInteractorFactory create(
            Provider<TradingRepositoryImpl> repository,
            Provider<StorageLocations> network,
            Provider<CompanyLoginManager> companyProviderFactory) {
        return new PositionListInteractorFactory(repository, network, companyProviderFactory);
    }

    public static PositionListInteractor newInstance(
            TradingRepositoryImpl remote,
            StorageLocations cache,
            CompanyLoginManager companyProviderFactory) {
        return new PositionListInteractor(remote, cache, companyProviderFactory);
    }

    @Override
    public PositionListInteractor get() {
        // Argument order matches PositionListInteractor's constructor: repository, storage,
        // company manager. Each provider is asked once per call.
        return newInstance(repositoryProvider.get(), cacheProvider.get(), companyProviderFactory.get());
    }
}

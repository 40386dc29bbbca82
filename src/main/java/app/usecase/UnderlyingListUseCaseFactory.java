package app.usecase;

import app.storage.StorageLocations;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Every get() creates a new UnderlyingListUseCase from the current product
 * repository, storage locations and symbol cache providers.
 */
public final class UnderlyingListUseCaseFactory implements Factory<UnderlyingListUseCase> {
    private final Provider<SymbolNameListInteractor> repositoryProvider;
    private final Provider<StorageLocations> serviceProvider;
    private final Provider<SymbolCacheManager> symbolCacheProvider;

    public UnderlyingListUseCaseFactory(Provider<SymbolNameListInteractor> repositoryProvider, Provider<StorageLocations> serviceProvider, Provider<SymbolCacheManager> symbolCacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.symbolCacheProvider = symbolCacheProvider;
    }

    public static UnderlyingListUseCaseFactory create(Provider<SymbolNameListInteractor> repositoryProvider, Provider<StorageLocations> serviceProvider, Provider<SymbolCacheManager> symbolCacheProvider) {
        return new UnderlyingListUseCaseFactory(repositoryProvider, serviceProvider, symbolCacheProvider);
    }

    /**
     * Builds the same object straight from instances, without going through providers.
     */
    public static UnderlyingListUseCase newInstance(SymbolNameListInteractor repository, StorageLocations service, SymbolCacheManager symbolCache) {
        return new UnderlyingListUseCase(repository, service, symbolCache);
    }

    @Override
    public UnderlyingListUseCase get() {
        return newInstance(repositoryProvider.get(), serviceProvider.get(), symbolCacheProvider.get());
    }
}

/*
 * Dagger factory for UnderlyingListUseCase: get takes a symbol-name interactor, storage locations
 * and a symbol cache manager from the providers on every call and builds a fresh use case through
 * newInstance, so no instance is shared between calls.
 */
package app.usecase;

import app.storage.StorageLocations;
import com.belmenex.dumrul.symbol.SymbolCacheManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnderlyingListUseCaseFactory implements Factory<UnderlyingListUseCase> {
    /**
     * Provider of the symbol-name interactor, passed as the use case's first constructor argument.
     */
    private final Provider<SymbolNameListInteractor> repositoryProvider;
    private final Provider<StorageLocations> storageLocationsProvider;
    private final Provider<SymbolCacheManager> symbolCacheProvider;

    public UnderlyingListUseCaseFactory(Provider<SymbolNameListInteractor> repositoryProvider, Provider<StorageLocations> storageLocationsProvider, Provider<SymbolCacheManager> symbolCacheProvider) {
        this.repositoryProvider = repositoryProvider;
        this.storageLocationsProvider = storageLocationsProvider;
        this.symbolCacheProvider = symbolCacheProvider;
    }

    public static UnderlyingListUseCaseFactory create(Provider<SymbolNameListInteractor> repositoryProvider, Provider<StorageLocations> storageLocationsProvider, Provider<SymbolCacheManager> symbolCacheProvider) {
        return new UnderlyingListUseCaseFactory(repositoryProvider, storageLocationsProvider, symbolCacheProvider);
    }

    /**
     * Builds the use case directly from dependencies in hand; the argument order follows the
     * constructor: interactor, storage locations, symbol cache.
     */
    public static UnderlyingListUseCase newInstance(SymbolNameListInteractor repository, StorageLocations storageLocations, SymbolCacheManager symbolCache) {
        return new UnderlyingListUseCase(repository, storageLocations, symbolCache);
    }

    @Override
    public UnderlyingListUseCase get() {
        return newInstance(repositoryProvider.get(), storageLocationsProvider.get(), symbolCacheProvider.get());
    }
}

/*
 * Dagger factory that resolves a SymbolNameListInteractor, StorageLocations and a
 * SymbolCacheManager on each get() call. It passes them to the static provide method, which builds
 * a new UnderlyingListInteractor. Whether these dependencies are shared between calls depends on
 * how their providers are scoped.
 */
package app.usecase;

import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.storage.StorageLocations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingListInteractorFactory implements Factory<UnderlyingListInteractor> {

    private final Provider<SymbolNameListInteractor> interactorProvider;

    private final Provider<StorageLocations> storeProvider;

    private final Provider<SymbolCacheManager> managerProvider;

    public UnderlyingListInteractorFactory(Provider<SymbolNameListInteractor> interactorProvider, Provider<StorageLocations> storeProvider, Provider<SymbolCacheManager> managerProvider) {
        this.interactorProvider = interactorProvider;
        this.storeProvider = storeProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public UnderlyingListInteractor get() {
        return provide(interactorProvider.get(), storeProvider.get(), managerProvider.get());
    }

    public static UnderlyingListInteractorFactory create(Provider<SymbolNameListInteractor> interactorProvider, Provider<StorageLocations> storeProvider, Provider<SymbolCacheManager> managerProvider) {
        return new UnderlyingListInteractorFactory(interactorProvider, storeProvider, managerProvider);
    }

    /**
     * Argument order matches the interactor constructor: name interactor, storage locations, then
     * symbol cache manager.
     */
    public static UnderlyingListInteractor provide(SymbolNameListInteractor interactor, StorageLocations store, SymbolCacheManager manager) {
        return new UnderlyingListInteractor(interactor, store, manager);
    }
}

/*
 * Dagger factory that builds a MakSymbolRepository from a provided database manager. create wraps
 * a Provider; get resolves it and builds through newInstance, which calls the constructor
 * directly.
 */
package app.warrant.repository;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MakSymbolRepositoryFactory implements Factory<MakSymbolRepository> {
    private final Provider<DumrulDatabaseManager> provider;

    public MakSymbolRepositoryFactory(Provider<DumrulDatabaseManager> makSymbolDumrulDatabaseManagerProvider) {
        this.provider = makSymbolDumrulDatabaseManagerProvider;
    }

    @Override
    public MakSymbolRepository get() {
        // The provider is asked on every call, so each get returns a new repository.
        return newInstance(provider.get());
    }

    public static MakSymbolRepositoryFactory create(Provider<DumrulDatabaseManager> makSymbolDumrulDatabaseManagerProvider) {
        return new MakSymbolRepositoryFactory(makSymbolDumrulDatabaseManagerProvider);
    }

    public static MakSymbolRepository newInstance(DumrulDatabaseManager makSymbolDumrulDatabaseManager) {
        return new MakSymbolRepository(makSymbolDumrulDatabaseManager);
    }
}

package app.warrant.repository;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import i.c.e_2;
import j.a.a_2;

public final class MakSymbolRepositoryFactory implements e_2<MakSymbolRepository> {
    private final a_2<DumrulDatabaseManager> provider;

    public MakSymbolRepositoryFactory(a_2<DumrulDatabaseManager> makSymbolDumrulDatabaseManagerProvider) {
        this.provider = makSymbolDumrulDatabaseManagerProvider;
    }

    @Override
    public MakSymbolRepository get() {
        // Every call yields a fresh MakSymbolRepository, and nothing is cached.
        return newInstance(provider.get());
    }

    public static MakSymbolRepositoryFactory create(a_2<DumrulDatabaseManager> makSymbolDumrulDatabaseManagerProvider) {
        return new MakSymbolRepositoryFactory(makSymbolDumrulDatabaseManagerProvider);
    }

    /**
     * Creates a repository directly from a database manager, skipping the provider.
     */
    public static MakSymbolRepository newInstance(DumrulDatabaseManager makSymbolDumrulDatabaseManager) {
        return new MakSymbolRepository(makSymbolDumrulDatabaseManager);
    }
}

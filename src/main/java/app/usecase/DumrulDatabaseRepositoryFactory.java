package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import i.c.e_2;

import j.a.a_2;

/**
 * Builds a new SymbolListLoader on every get call.
 */
public final class DumrulDatabaseRepositoryFactory implements e_2<SymbolListLoader> {
    private final a_2<DumrulDatabaseManager> managerProvider;

    public DumrulDatabaseRepositoryFactory(a_2<DumrulDatabaseManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static DumrulDatabaseRepositoryFactory create(a_2<DumrulDatabaseManager> managerProvider) {
        return new DumrulDatabaseRepositoryFactory(managerProvider);
    }

    public static SymbolListLoader provide(DumrulDatabaseManager manager) {
        return new SymbolListLoader(manager);
    }

    @Override
    public SymbolListLoader get() {
        // The manager is taken from the provider on each call, not held here.
        return provide(managerProvider.get());
    }
}

/*
 * Dagger Factory that builds a new SymbolListLoader from a provided DumrulDatabaseManager on every
 * request.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DumrulDatabaseRepositoryFactory implements Factory<SymbolListLoader> {
    private final Provider<DumrulDatabaseManager> managerProvider;

    public DumrulDatabaseRepositoryFactory(Provider<DumrulDatabaseManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static DumrulDatabaseRepositoryFactory create(Provider<DumrulDatabaseManager> managerProvider) {
        return new DumrulDatabaseRepositoryFactory(managerProvider);
    }

    /**
     * Builds the loader directly from a manager, bypassing the provider.
     */
    public static SymbolListLoader provide(DumrulDatabaseManager manager) {
        return new SymbolListLoader(manager);
    }

    /**
     * Each call fetches a manager from the provider and returns a fresh loader.
     */
    @Override
    public SymbolListLoader get() {
        return provide(managerProvider.get());
    }
}

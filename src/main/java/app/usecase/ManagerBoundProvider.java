/*
 * Dagger Factory that produces SymbolNameListInteraction instances from a Provider of the database
 * manager.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagerBoundProvider implements Factory<SymbolNameListInteraction> {

    private final Provider<DumrulDatabaseManager> managerProvider;

    public ManagerBoundProvider(Provider<DumrulDatabaseManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static ManagerBoundProvider create(Provider<DumrulDatabaseManager> managerProvider) {
        return new ManagerBoundProvider(managerProvider);
    }

    /**
     * Static path for callers that already hold a database manager.
     */
    public static SymbolNameListInteraction newInstance(DumrulDatabaseManager manager) {
        return new SymbolNameListInteraction(manager);
    }

    /**
     * Resolves the provider on each call, so every get() builds a separate
     * SymbolNameListInteraction.
     */
    @Override
    public SymbolNameListInteraction get() {
        return newInstance(this.managerProvider.get());
    }
}

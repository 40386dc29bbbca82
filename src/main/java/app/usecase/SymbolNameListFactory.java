/*
 * Builds a SymbolNameListInteraction for Dagger from one DumrulDatabaseManager provider, resolving
 * it on each get().
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolNameListFactory implements Factory<SymbolNameListInteraction> {
    private final Provider<DumrulDatabaseManager> databaseManagerProvider;

    public SymbolNameListFactory(Provider<DumrulDatabaseManager> databaseManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
    }

    public static SymbolNameListFactory create(
            Provider<DumrulDatabaseManager> databaseManagerProvider) {
        return new SymbolNameListFactory(databaseManagerProvider);
    }

    public static SymbolNameListInteraction newInstance(DumrulDatabaseManager databaseManager) {
        return new SymbolNameListInteraction(databaseManager);
    }

    @Override
    public SymbolNameListInteraction get() {
        // Each call creates a new interaction; whether the database manager is shared depends on
        // the provider's scope.
        return newInstance(databaseManagerProvider.get());
    }
}

/*
 * Builds a SymbolListInteraction for Dagger from one DumrulDatabaseManager provider, resolving it
 * on each get().
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolListInteractionFactory implements Factory<SymbolListInteraction> {
    private final Provider<DumrulDatabaseManager> databaseManagerProvider;

    public SymbolListInteractionFactory(Provider<DumrulDatabaseManager> databaseManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
    }

    public static SymbolListInteractionFactory create(
            Provider<DumrulDatabaseManager> databaseManagerProvider) {
        return new SymbolListInteractionFactory(databaseManagerProvider);
    }

    public static SymbolListInteraction newInstance(DumrulDatabaseManager databaseManager) {
        return new SymbolListInteraction(databaseManager);
    }

    @Override
    public SymbolListInteraction get() {
        // A new interaction is created on every call, sharing the database manager only if the
        // provider is scoped.
        return newInstance(databaseManagerProvider.get());
    }
}

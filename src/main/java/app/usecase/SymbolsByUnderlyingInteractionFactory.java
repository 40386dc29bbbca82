/*
 * Builds a SymbolsByUnderlyingInteraction for Dagger from one DumrulDatabaseManager provider,
 * resolving that provider again on every get() call.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolsByUnderlyingInteractionFactory implements Factory<SymbolsByUnderlyingInteraction> {
    private final Provider<DumrulDatabaseManager> databaseManagerProvider;

    public SymbolsByUnderlyingInteractionFactory(Provider<DumrulDatabaseManager> databaseManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
    }

    public static SymbolsByUnderlyingInteractionFactory create(
            Provider<DumrulDatabaseManager> databaseManagerProvider) {
        return new SymbolsByUnderlyingInteractionFactory(databaseManagerProvider);
    }

    public static SymbolsByUnderlyingInteraction newInstance(DumrulDatabaseManager databaseManager) {
        return new SymbolsByUnderlyingInteraction(databaseManager);
    }

    @Override
    public SymbolsByUnderlyingInteraction get() {
        // Each call creates a new interaction; the database manager is shared between them only if
        // the provider is scoped.
        return newInstance(databaseManagerProvider.get());
    }
}

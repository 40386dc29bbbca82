/*
 * Dagger Factory that builds SymbolTypeInteraction instances from a Provider of the database
 * manager.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolTypeInteractionFactory implements Factory<SymbolTypeInteraction> {

    private final Provider<DumrulDatabaseManager> databaseManagerProvider;

    public SymbolTypeInteractionFactory(Provider<DumrulDatabaseManager> databaseManagerProvider) {

        this.databaseManagerProvider = databaseManagerProvider;
    }

    public static SymbolTypeInteractionFactory create(Provider<DumrulDatabaseManager> databaseManagerProvider) {

        return new SymbolTypeInteractionFactory(databaseManagerProvider);
    }

    /**
     * Static path for callers that already hold a database manager.
     */
    public static SymbolTypeInteraction newInstance(DumrulDatabaseManager databaseManager) {

        return new SymbolTypeInteraction(databaseManager);
    }

    /**
     * Resolves the provider on every call, so each get() returns a separate interaction.
     */
    @Override
    public SymbolTypeInteraction get() {

        return newInstance(this.databaseManagerProvider.get());
    }
}

/*
 * Dagger Factory that builds UnderlyingSymbolInteraction instances from a Provider of the database
 * manager.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingSymbolInteractionFactory implements Factory<UnderlyingSymbolInteraction> {

    private final Provider<DumrulDatabaseManager> databaseManagerProvider;

    public UnderlyingSymbolInteractionFactory(Provider<DumrulDatabaseManager> databaseManagerProvider){

        this.databaseManagerProvider= databaseManagerProvider;
    }

    public static UnderlyingSymbolInteractionFactory create(Provider<DumrulDatabaseManager> databaseManagerProvider) {

        return new UnderlyingSymbolInteractionFactory(databaseManagerProvider);
    }

    /**
     * Static path for callers that already hold a database manager. The instance it returns
     * creates one task per load.
     */
    public static UnderlyingSymbolInteraction newInstance(DumrulDatabaseManager databaseManager) {

        return new UnderlyingSymbolInteraction(databaseManager);
    }

    /**
     * Resolves the provider on each call, so every get() returns a new interaction.
     */
    @Override
    public UnderlyingSymbolInteraction get() {

        return newInstance(this.databaseManagerProvider.get());
    }
}

/*
 * Dagger factory for DatabaseQueryInteractor that wraps a DumrulDatabaseManager provider. Each
 * get() call takes a manager from the provider and builds a new interactor through newInstance.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseManagerFactory implements Factory<DatabaseQueryInteractor> {
    private final Provider<DumrulDatabaseManager> provider;

    public DatabaseManagerFactory(Provider<DumrulDatabaseManager> provider) {

        this.provider = provider;
    }

    public static DatabaseManagerFactory create(Provider<DumrulDatabaseManager> databaseManagerProvider) {
        return new DatabaseManagerFactory(databaseManagerProvider);
    }

    public static DatabaseQueryInteractor newInstance(DumrulDatabaseManager databaseManager) {
        // Callers that already hold a manager can use this static method and skip the provider.
        return new DatabaseQueryInteractor(databaseManager);
    }

    @Override
    public DatabaseQueryInteractor get() {
        return newInstance(provider.get());
    }
}

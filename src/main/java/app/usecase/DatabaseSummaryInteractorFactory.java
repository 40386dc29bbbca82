/*
 * Dagger Factory that builds a new DatabaseSummaryInteractor from a provided DumrulDatabaseManager
 * each time it is asked.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseSummaryInteractorFactory implements Factory<DatabaseSummaryInteractor> {
    private final Provider<DumrulDatabaseManager> managerProvider;

    public DatabaseSummaryInteractorFactory(Provider<DumrulDatabaseManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static DatabaseSummaryInteractorFactory create(Provider<DumrulDatabaseManager> managerProvider) {
        return new DatabaseSummaryInteractorFactory(managerProvider);
    }

    /**
     * Lets callers build the interactor directly from a manager, without a Provider.
     */
    public static DatabaseSummaryInteractor provide(DumrulDatabaseManager manager) {
        return new DatabaseSummaryInteractor(manager);
    }

    /**
     * Asks the provider for a manager on every call, so no interactor is cached here.
     */
    @Override
    public DatabaseSummaryInteractor get() {
        return provide(managerProvider.get());
    }
}

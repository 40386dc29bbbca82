package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import i.c.e_2;

import j.a.a_2;

/**
 * Builds a new DatabaseSummaryInteractor on each get, taking the manager from the provider every
 * time.
 */
public final class DatabaseSummaryInteractorFactory implements e_2<DatabaseSummaryInteractor> {
    private final a_2<DumrulDatabaseManager> managerProvider;

    public DatabaseSummaryInteractorFactory(a_2<DumrulDatabaseManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static DatabaseSummaryInteractorFactory create(a_2<DumrulDatabaseManager> managerProvider) {
        return new DatabaseSummaryInteractorFactory(managerProvider);
    }

    /**
     * Lets callers build the interactor directly from a manager, without a provider.
     */
    public static DatabaseSummaryInteractor provide(DumrulDatabaseManager manager) {
        return new DatabaseSummaryInteractor(manager);
    }

    @Override
    public DatabaseSummaryInteractor get() {
        return provide(managerProvider.get());
    }
}

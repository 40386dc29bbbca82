/*
 * Dagger factory whose get() resolves a DumrulDatabaseManager and builds a new
 * UnderlyingSymbolNameListInteractor through the static provide method on each call.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnderlyingSymbolNameListInteractorFactory implements Factory<UnderlyingSymbolNameListInteractor> {

    private final Provider<DumrulDatabaseManager> databaseProvider;

    public UnderlyingSymbolNameListInteractorFactory(Provider<DumrulDatabaseManager> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public UnderlyingSymbolNameListInteractor get() {
        return provide(databaseProvider.get());
    }

    /**
     * Static entry that wraps the database provider in a factory instance.
     */
    public static UnderlyingSymbolNameListInteractorFactory create(Provider<DumrulDatabaseManager> databaseProvider) {
        return new UnderlyingSymbolNameListInteractorFactory(databaseProvider);
    }

    public static UnderlyingSymbolNameListInteractor provide(DumrulDatabaseManager database) {
        return new UnderlyingSymbolNameListInteractor(database);
    }
}

/*
 * Dagger Factory that builds ExchangeSymbolsInteraction from Providers of the database manager and
 * CompanyLoginManager.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.auth.session.CompanyLoginManager;

public final class ExchangeSymbolsInteractionFactory implements Factory<ExchangeSymbolsInteraction> {

    private final Provider<DumrulDatabaseManager> databaseManagerProvider;

    private final Provider<CompanyLoginManager> companyLoginManagerProvider;

    public ExchangeSymbolsInteractionFactory(Provider<DumrulDatabaseManager> databaseManagerProvider, Provider<CompanyLoginManager> companyLoginManagerProvider) {

        this.databaseManagerProvider = databaseManagerProvider;
        this.companyLoginManagerProvider = companyLoginManagerProvider;
    }

    /**
     * Takes the database provider first and the company login provider second, the same order the
     * constructor uses.
     */
    public static ExchangeSymbolsInteractionFactory create(Provider<DumrulDatabaseManager> databaseManagerProvider, Provider<CompanyLoginManager> companyLoginManagerProvider) {

        return new ExchangeSymbolsInteractionFactory(databaseManagerProvider, companyLoginManagerProvider);
    }

    /**
     * Builds directly from resolved dependencies. The interaction stores both and passes them to
     * each SymbolListTask it creates on a fetch.
     */
    public static ExchangeSymbolsInteraction newInstance(DumrulDatabaseManager databaseManager, CompanyLoginManager companyLoginManager) {

        return new ExchangeSymbolsInteraction(databaseManager, companyLoginManager);
    }

    /**
     * Resolves both providers on each call and returns a new interaction. The selected company is
     * looked up only when a task runs, not when the interaction is built here.
     */
    @Override
    public ExchangeSymbolsInteraction get() {

        return newInstance(this.databaseManagerProvider.get(), this.companyLoginManagerProvider.get());
    }
}

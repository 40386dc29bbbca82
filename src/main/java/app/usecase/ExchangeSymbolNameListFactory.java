/*
 * Builds an ExchangeSymbolNameListInteraction for Dagger from a DumrulDatabaseManager provider and
 * a CompanyLoginManager provider. Each get() resolves both providers and passes the results to
 * newInstance.
 */
package app.usecase;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.auth.session.CompanyLoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExchangeSymbolNameListFactory implements Factory<ExchangeSymbolNameListInteraction> {
    private final Provider<DumrulDatabaseManager> databaseManagerProvider;
    private final Provider<CompanyLoginManager> companyLoginManagerProvider;

    /**
     * Both providers are only stored here; nothing is resolved until get() runs.
     */
    public ExchangeSymbolNameListFactory(Provider<DumrulDatabaseManager> databaseManagerProvider,
                                         Provider<CompanyLoginManager> companyLoginManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.companyLoginManagerProvider = companyLoginManagerProvider;
    }

    public static ExchangeSymbolNameListFactory create(
            Provider<DumrulDatabaseManager> databaseManagerProvider,
            Provider<CompanyLoginManager> companyLoginManagerProvider) {
        return new ExchangeSymbolNameListFactory(databaseManagerProvider, companyLoginManagerProvider);
    }

    /**
     * Argument order here, database manager first and then login manager, matches the
     * interaction's constructor.
     */
    public static ExchangeSymbolNameListInteraction newInstance(DumrulDatabaseManager databaseManager, CompanyLoginManager companyLoginManager) {
        return new ExchangeSymbolNameListInteraction(databaseManager, companyLoginManager);
    }

    @Override
    public ExchangeSymbolNameListInteraction get() {
        // A new interaction is created on each call, while the managers it receives are whatever
        // instances the providers return, so they may be shared if those providers are scoped.
        return newInstance(databaseManagerProvider.get(), companyLoginManagerProvider.get());
    }
}

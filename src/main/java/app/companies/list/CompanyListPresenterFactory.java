/*
 * Dagger factory for the company list presenter: each get call asks the injected provider for a
 * login manager and builds a new presenter with it.
 */
package app.companies.list;

import app.auth.session.CompanyLoginManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompanyListPresenterFactory implements Factory<CompanyListPresenterImpl> {

    private final Provider<CompanyLoginManager> repositoryProvider;

    public CompanyListPresenterFactory(Provider<CompanyLoginManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CompanyListPresenterFactory create(Provider<CompanyLoginManager> repositoryProvider) {
        return new CompanyListPresenterFactory(repositoryProvider);
    }

    /**
     * Static path for building a presenter from an existing manager without going through a
     * provider.
     */
    public static CompanyListPresenterImpl newInstance(CompanyLoginManager repository) {
        return new CompanyListPresenterImpl(repository);
    }

    @Override
    public CompanyListPresenterImpl get() {
        return newInstance(repositoryProvider.get());
    }
}

/*
 * Builds LoginInteraction2 for Dagger from four providers: error handler, company login manager,
 * LoginInteraction and LoginManager2. Each get() resolves all four in that order and passes them
 * to newInstance, which calls the constructor with the same argument order.
 */
package app.usecase;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager2;

import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractionFactory2 implements Factory<LoginInteraction2> {
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<CompanyLoginManager> companyLoginManagerProvider;
    private final Provider<LoginInteraction> loginInteractionProvider;
    private final Provider<LoginManager2> loginManagerProvider;

    /**
     * Only stores the providers; none is resolved until get(), so building the factory creates no
     * dependencies.
     */
    public LoginInteractionFactory2(Provider<ErrorHandler> errorHandlerProvider,
            Provider<CompanyLoginManager> companyLoginManagerProvider,
            Provider<LoginInteraction> loginInteractionProvider,
            Provider<LoginManager2> loginManagerProvider) {
        this.errorHandlerProvider = errorHandlerProvider;
        this.companyLoginManagerProvider = companyLoginManagerProvider;
        this.loginInteractionProvider = loginInteractionProvider;
        this.loginManagerProvider = loginManagerProvider;
    }

    public static LoginInteractionFactory2 create(Provider<ErrorHandler> errorHandlerProvider,
            Provider<CompanyLoginManager> companyLoginManagerProvider,
            Provider<LoginInteraction> loginInteractionProvider,
            Provider<LoginManager2> loginManagerProvider) {
        return new LoginInteractionFactory2(errorHandlerProvider, companyLoginManagerProvider,
                loginInteractionProvider, loginManagerProvider);
    }

    /**
     * Parameter order matches the LoginInteraction2 constructor, whose first two arguments are the
     * error handler and the company login manager; swapping those two would not compile because
     * their types differ.
     */
    public static LoginInteraction2 newInstance(ErrorHandler errorHandler,
            CompanyLoginManager companyLoginManager, LoginInteraction loginInteraction,
            LoginManager2 loginManager) {
        return new LoginInteraction2(errorHandler, companyLoginManager, loginInteraction,
                loginManager);
    }

    @Override
    public LoginInteraction2 get() {
        // Each call creates a new LoginInteraction2. The LoginInteraction it delegates to for SMS
        // logins is whatever the provider returns, so it may or may not be shared, depending on
        // scope.
        return newInstance(errorHandlerProvider.get(), companyLoginManagerProvider.get(),
                loginInteractionProvider.get(), loginManagerProvider.get());
    }
}

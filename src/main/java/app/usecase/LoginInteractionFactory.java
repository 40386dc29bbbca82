/*
 * Dagger factory for LoginInteraction that holds providers for the error handler, the company
 * login manager, LoginManager2 and the watch-list portfolio property. Each get() call takes one
 * value from each provider and passes them, in that order, to newInstance, which builds a new
 * LoginInteraction. This order matches the LoginInteraction constructor, which takes the error
 * handler first.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager2;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginInteractionFactory implements Factory<LoginInteraction> {
    private final Provider<ErrorHandler> adapterProvider;
    private final Provider<CompanyLoginManager> companyProvider;
    private final Provider<LoginManager2> loginHandlerProvider;
    private final Provider<WatchListPortfolioProperty> propertyProvider;

    /**
     * Providers are stored by position: the first supplies the error handler, the second the
     * company login manager, the third LoginManager2 and the fourth the watch-list property.
     */
    public LoginInteractionFactory(Provider<ErrorHandler> provider, Provider<CompanyLoginManager> provider2,
                                   Provider<LoginManager2> provider3, Provider<WatchListPortfolioProperty> provider4) {

        this.adapterProvider = provider;
        this.companyProvider = provider2;
        this.loginHandlerProvider = provider3;
        this.propertyProvider = provider4;
    }

    public static LoginInteractionFactory create(Provider<ErrorHandler> errorHandlerProvider, Provider<CompanyLoginManager> companyLoginManagerProvider,
                                                 Provider<LoginManager2> loginHandlerProvider, Provider<WatchListPortfolioProperty> watchListPortfolioPropertyProvider) {
        return new LoginInteractionFactory(errorHandlerProvider, companyLoginManagerProvider, loginHandlerProvider, watchListPortfolioPropertyProvider);
    }

    public static LoginInteraction newInstance(ErrorHandler errorAdapter,
                                               CompanyLoginManager companyLoginRepository,
                                               LoginManager2 loginHandler,
                                               WatchListPortfolioProperty watchListPortfolioProperty) {
        return new LoginInteraction(errorAdapter, companyLoginRepository, loginHandler, watchListPortfolioProperty);
    }

    @Override
    public LoginInteraction get() {
        // A new interaction is built on every call, and no instance is cached here.
        return newInstance(this.adapterProvider.get(), this.companyProvider.get(),
                this.loginHandlerProvider.get(), this.propertyProvider.get());
    }
}

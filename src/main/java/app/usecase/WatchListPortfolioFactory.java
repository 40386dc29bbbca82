/*
 * Dagger factory that builds a BridgeLoginInteractor from a company login manager, a
 * LoginInteraction, an error handler and the watch-list portfolio property. Each get() call reads
 * all four providers and passes their values to newInstance, so every call returns a new
 * interactor.
 */
package app.usecase;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;

import app.auth.session.CompanyLoginManager;
import h.d.d.f.b.a.error.ErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatchListPortfolioFactory implements Factory<BridgeLoginInteractor> {
    private final Provider<CompanyLoginManager> companyProvider;
    /**
     * This provider is read on every get(), so each new interactor receives whatever
     * LoginInteraction the provider supplies at that moment.
     */
    private final Provider<LoginInteraction> interactionProvider;
    private final Provider<ErrorHandler> adapterProvider;
    private final Provider<WatchListPortfolioProperty> propertyProvider;

    /**
     * Arguments are stored by position: company manager, login interaction, error handler, then
     * watch-list property.
     */
    public WatchListPortfolioFactory(Provider<CompanyLoginManager> provider, Provider<LoginInteraction> provider2, Provider<ErrorHandler> provider3, Provider<WatchListPortfolioProperty> provider4) {

        this.companyProvider = provider;
        this.interactionProvider = provider2;
        this.adapterProvider = provider3;
        this.propertyProvider = provider4;
    }

    public static WatchListPortfolioFactory create(Provider<CompanyLoginManager> companyLoginManagerProvider, Provider<LoginInteraction> interactionProvider,
                                                   Provider<ErrorHandler> errorHandlerProvider, Provider<WatchListPortfolioProperty> watchListPortfolioPropertyProvider) {
        return new WatchListPortfolioFactory(companyLoginManagerProvider, interactionProvider, errorHandlerProvider, watchListPortfolioPropertyProvider);
    }

    public static BridgeLoginInteractor newInstance(CompanyLoginManager companyLoginRepository,
                                                    LoginInteraction loginInteraction, ErrorHandler errorAdapter,
                                                    WatchListPortfolioProperty watchListPortfolioProperty) {
        return new BridgeLoginInteractor(companyLoginRepository, loginInteraction, errorAdapter,
                watchListPortfolioProperty);
    }

    @Override
    public BridgeLoginInteractor get() {
        // Providers are read in constructor order, and the new interactor is returned without
        // caching.
        BridgeLoginInteractor newInstance = newInstance(this.companyProvider.get(),
                this.interactionProvider.get(), this.adapterProvider.get(),
                this.propertyProvider.get());
        return newInstance;
    }
}

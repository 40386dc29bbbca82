/*
 * Dagger factory for TradeMenuPresenterImpl. It holds one Provider per dependency, and on each
 * get() it pulls a value from every provider and passes them to create, which calls the
 * package-private constructor. Every get() builds a new presenter; whether the dependencies
 * themselves are shared depends on how the providers are scoped. The static create lets code build
 * a presenter from plain values without any providers.
 */
package com.evrozo.mobileiq.view.trademenu;

import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.usecase.TokenListUseCase;
import app.menu.sort.MenuFinder;
import app.logging.Logger;

import com.evrozo.mobileiq.data.TmiTypeProperty;
import com.evrozo.mobileiq.data.property.TmiPasswordRequestProperty;
import com.evrozo.mobileiq.data.property.TmiServerProperty;
import com.evrozo.mobileiq.settings.UpdateChecker;

import javax.inject.Provider;

public final class TradeMenuPresenterFactory implements dagger.internal.Factory<TradeMenuPresenterImpl> {
    /**
     * Each provider field is final and set once in the constructor; get() reads all of them on
     * every call.
     */
    private final Provider<Logger> loggerProvider;
    private final Provider<MarketDataRequester> symbolStoreProvider;
    private final Provider<CompanyLoginManager> sessionManagerProvider;
    private final Provider<LoginManager> loginManagerProvider;
    private final Provider<ConfigManager> configManagerProvider;
    private final Provider<TmiTypeProperty> tmiTypePropertyProvider;
    private final Provider<MenuFinder> menuFinderProvider;
    private final Provider<TmiServerProperty> tmiServerPropertyProvider;
    private final Provider<TmiPasswordRequestProperty> tmiPasswordRequestPropertyProvider;
    private final Provider<UpdateChecker> updateCheckerProvider;
    private final Provider<TokenListUseCase> tokenListUseCaseProvider;

    /**
     * Providers are only stored here and not called, so no dependency is created until get().
     */
    public TradeMenuPresenterFactory(Provider<Logger> loggerProvider, Provider<MarketDataRequester> symbolStoreProvider, Provider<CompanyLoginManager> sessionManagerProvider, Provider<LoginManager> loginManagerProvider, Provider<ConfigManager> configManagerProvider, Provider<TmiTypeProperty> tmiTypePropertyProvider, Provider<MenuFinder> menuFinderProvider, Provider<TmiServerProperty> tmiServerPropertyProvider, Provider<TmiPasswordRequestProperty> tmiPasswordRequestPropertyProvider, Provider<UpdateChecker> updateCheckerProvider, Provider<TokenListUseCase> tokenListUseCaseProvider) {
        this.loggerProvider = loggerProvider;
        this.symbolStoreProvider = symbolStoreProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.configManagerProvider = configManagerProvider;
        this.tmiTypePropertyProvider = tmiTypePropertyProvider;
        this.menuFinderProvider = menuFinderProvider;
        this.tmiServerPropertyProvider = tmiServerPropertyProvider;
        this.tmiPasswordRequestPropertyProvider = tmiPasswordRequestPropertyProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.tokenListUseCaseProvider = tokenListUseCaseProvider;
    }

    @Override
    public TradeMenuPresenterImpl get() {
        // The eleven arguments follow create's parameter order. All eleven types are distinct, so
        // a misordered argument fails to compile rather than passing a wrong value.
        return create(loggerProvider.get(), symbolStoreProvider.get(), sessionManagerProvider.get(), loginManagerProvider.get(), configManagerProvider.get(), tmiTypePropertyProvider.get(), menuFinderProvider.get(), tmiServerPropertyProvider.get(), tmiPasswordRequestPropertyProvider.get(), updateCheckerProvider.get(), tokenListUseCaseProvider.get());
    }


    public static TradeMenuPresenterImpl create(Logger logger, MarketDataRequester symbolStore, CompanyLoginManager sessionManager, LoginManager loginManager, ConfigManager configManager, TmiTypeProperty tmiTypeProperty, MenuFinder menuFinder, TmiServerProperty tmiServerProperty, TmiPasswordRequestProperty tmiPasswordRequestProperty, UpdateChecker updateChecker, TokenListUseCase tokenListUseCase) {

        // Arguments keep create's order here; TradeMenuPresenterImpl reorders them for its
        // superclass.
        return new TradeMenuPresenterImpl(logger, symbolStore, sessionManager, loginManager, configManager, tmiTypeProperty, menuFinder, tmiServerProperty, tmiPasswordRequestProperty, updateChecker, tokenListUseCase);
    }
}

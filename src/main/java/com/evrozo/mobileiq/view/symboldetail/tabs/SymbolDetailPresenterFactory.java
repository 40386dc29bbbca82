/*
 * Dagger factory that builds SymbolDetailPresenterImpl from ten injected providers. get() calls
 * every provider once and passes the results to create, which forwards them in the order the
 * package-private constructor expects. Each get() therefore yields a new presenter, and each new
 * presenter registers itself with the market data feed when it is constructed. The static create
 * allows building a presenter directly from instances without providers.
 */
package com.evrozo.mobileiq.view.symboldetail.tabs;

import javax.inject.Provider;
import com.evrozo.mobileiq.settings.UpdateChecker;
import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.format.NumberFormatter;
import app.auth.session.CompanyLoginManager;
import app.auth.session.ConfigManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataSubscriber;
import app.auth.session.SymbolTradeChecker;
import app.auth.session.UserSettings;
import app.auth.session.WatchlistRepository;

import dagger.internal.Factory;

public final class SymbolDetailPresenterFactory implements Factory<SymbolDetailPresenterImpl> {
    /**
     * Providers are stored rather than resolved here, so no dependency is fetched until get() is
     * called.
     */
    private final Provider<DumrulDatabaseManager> databaseManagerProvider;
    private final Provider<LoginManager> loginManagerProvider;
    private final Provider<MarketDataSubscriber> marketDataSubscriberProvider;
    private final Provider<ConfigManager> configManagerProvider;
    private final Provider<NumberFormatter> numberFormatterProvider;
    private final Provider<WatchlistRepository> watchlistRepositoryProvider;
    private final Provider<UpdateChecker> updateCheckerProvider;
    private final Provider<UserSettings> userSettingsProvider;
    private final Provider<SymbolTradeChecker> symbolTradeCheckerProvider;
    private final Provider<CompanyLoginManager> companyLoginManagerProvider;

    /**
     * The parameter order matches create and the presenter constructor; reordering any one of them
     * without the others would swap arguments of different types and fail to compile.
     */
    public SymbolDetailPresenterFactory(Provider<DumrulDatabaseManager> databaseManagerProvider, Provider<LoginManager> loginManagerProvider, Provider<MarketDataSubscriber> marketDataSubscriberProvider, Provider<ConfigManager> configManagerProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<WatchlistRepository> watchlistRepositoryProvider, Provider<UpdateChecker> updateCheckerProvider, Provider<UserSettings> userSettingsProvider, Provider<SymbolTradeChecker> symbolTradeCheckerProvider, Provider<CompanyLoginManager> companyLoginManagerProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.marketDataSubscriberProvider = marketDataSubscriberProvider;
        this.configManagerProvider = configManagerProvider;
        this.numberFormatterProvider = numberFormatterProvider;
        this.watchlistRepositoryProvider = watchlistRepositoryProvider;
        this.updateCheckerProvider = updateCheckerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.symbolTradeCheckerProvider = symbolTradeCheckerProvider;
        this.companyLoginManagerProvider = companyLoginManagerProvider;
    }

    @Override
    public SymbolDetailPresenterImpl get() {
        // Resolves every dependency on each call, so scoping is decided by the providers, not by
        // this factory.
        return create(databaseManagerProvider.get(), loginManagerProvider.get(), marketDataSubscriberProvider.get(), configManagerProvider.get(), numberFormatterProvider.get(), watchlistRepositoryProvider.get(), updateCheckerProvider.get(), userSettingsProvider.get(), symbolTradeCheckerProvider.get(), companyLoginManagerProvider.get());
    }

    /**
     * Passes the arguments through unchanged; it lives in the same package because the presenter
     * constructor is package-private.
     */
    public static SymbolDetailPresenterImpl create(DumrulDatabaseManager databaseManager, LoginManager loginManager, MarketDataSubscriber marketDataSubscriber, ConfigManager configManager, NumberFormatter numberFormatter, WatchlistRepository watchlistRepository, UpdateChecker updateChecker, UserSettings userSettings, SymbolTradeChecker symbolTradeChecker, CompanyLoginManager companyLoginManager) {
        return new SymbolDetailPresenterImpl(databaseManager, loginManager, marketDataSubscriber, configManager, numberFormatter, watchlistRepository, updateChecker, userSettings, symbolTradeChecker, companyLoginManager);
    }
}

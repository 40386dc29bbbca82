package app.portfolio.ui;

import com.evrozo.mobile.mtxbussinessinteractions.data.properties.WatchListPortfolioProperty;

import app.auth.session.BridgeRequestService;
import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.UserSettings;
import app.format.NumberFormatter;
import app.menu.sort.ColumnSortListManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PortfolioPresenter. Each get() asks every provider once and builds a new
 * presenter, so sharing depends on how the providers are scoped.
 */
public final class PortfolioPresenterFactory implements Factory<PortfolioPresenter> {
    private final Provider<BridgeRequestService> positionServiceProvider;
    private final Provider<CompanyLoginManager> settingsProvider;
    private final Provider<LoginManager> headerProvider;
    private final Provider<UserSettings> permissionsProvider;
    private final Provider<MarketDataRequester> symbolProvider;
    private final Provider<NumberFormatter> dataStoreProvider;
    private final Provider<ColumnSortListManager> recordStoreProvider;
    private final Provider<WatchListPortfolioProperty> watchListPropertyProvider;

    /**
     * Providers are held rather than resolved here, so no dependency is created until get() runs.
     */
    public PortfolioPresenterFactory(Provider<BridgeRequestService> positionServiceProvider, Provider<CompanyLoginManager> settingsProvider, Provider<LoginManager> headerProvider, Provider<UserSettings> permissionsProvider, Provider<MarketDataRequester> symbolProvider, Provider<NumberFormatter> dataStoreProvider, Provider<ColumnSortListManager> recordStoreProvider, Provider<WatchListPortfolioProperty> watchListPropertyProvider) {
        this.positionServiceProvider = positionServiceProvider;
        this.settingsProvider = settingsProvider;
        this.headerProvider = headerProvider;
        this.permissionsProvider = permissionsProvider;
        this.symbolProvider = symbolProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.recordStoreProvider = recordStoreProvider;
        this.watchListPropertyProvider = watchListPropertyProvider;
    }

    public static PortfolioPresenterFactory create(Provider<BridgeRequestService> positionServiceProvider, Provider<CompanyLoginManager> settingsProvider, Provider<LoginManager> headerProvider, Provider<UserSettings> permissionsProvider, Provider<MarketDataRequester> symbolProvider, Provider<NumberFormatter> dataStoreProvider, Provider<ColumnSortListManager> recordStoreProvider, Provider<WatchListPortfolioProperty> watchListPropertyProvider) {
        return new PortfolioPresenterFactory(positionServiceProvider, settingsProvider, headerProvider, permissionsProvider, symbolProvider, dataStoreProvider, recordStoreProvider, watchListPropertyProvider);
    }

    /**
     * Builds a presenter directly from resolved dependencies, bypassing the providers. All eight
     * parameter types differ, so an argument order that mismatches the constructor does not
     * compile.
     */
    public static PortfolioPresenter newInstance(BridgeRequestService positionService, CompanyLoginManager portfolioSettings, LoginManager headerProvider, UserSettings permissions, MarketDataRequester symbolProvider, NumberFormatter dataStore, ColumnSortListManager recordStore, WatchListPortfolioProperty watchListProperty) {
        return new PortfolioPresenter(positionService, portfolioSettings, headerProvider, permissions, symbolProvider, dataStore, recordStore, watchListProperty);
    }

    @Override // javax.inject.Provider
    public PortfolioPresenter get() {
        return newInstance(this.positionServiceProvider.get(), this.settingsProvider.get(), this.headerProvider.get(), this.permissionsProvider.get(), this.symbolProvider.get(), this.dataStoreProvider.get(), this.recordStoreProvider.get(), this.watchListPropertyProvider.get());
    }
}

/*
 * Builds PortfolioPresenter instances for Dagger injection. The constructor and create both keep
 * one javax.inject Provider per presenter dependency. get asks every provider for a value and
 * passes the eight results to newInstance in constructor order. newInstance can also be called
 * directly with ready objects, which skips the providers.
 */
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

public final class PortfolioPresenterFactory implements Factory<PortfolioPresenter> {
    /**
     * Providers are stored rather than their values, so each get call fetches the dependencies
     * again. Whether that yields shared or fresh objects depends on the bindings behind each
     * provider.
     */
    private final Provider<BridgeRequestService> positionServiceProvider;
    private final Provider<CompanyLoginManager> companyLoginManagerProvider;
    private final Provider<LoginManager> loginManagerProvider;
    private final Provider<UserSettings> userSettingsProvider;
    /**
     * Supplies the MarketDataRequester, matching the presenter's field of the same name.
     */
    private final Provider<MarketDataRequester> symbolProvider;
    private final Provider<NumberFormatter> numberFormatterProvider;
    private final Provider<ColumnSortListManager> columnSortListManagerProvider;
    private final Provider<WatchListPortfolioProperty> watchListPropertyProvider;

    public PortfolioPresenterFactory(Provider<BridgeRequestService> positionServiceProvider, Provider<CompanyLoginManager> companyLoginManagerProvider, Provider<LoginManager> loginManagerProvider, Provider<UserSettings> userSettingsProvider, Provider<MarketDataRequester> symbolProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<ColumnSortListManager> columnSortListManagerProvider, Provider<WatchListPortfolioProperty> watchListPropertyProvider) {
        this.positionServiceProvider = positionServiceProvider;
        this.companyLoginManagerProvider = companyLoginManagerProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.symbolProvider = symbolProvider;
        this.numberFormatterProvider = numberFormatterProvider;
        this.columnSortListManagerProvider = columnSortListManagerProvider;
        this.watchListPropertyProvider = watchListPropertyProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static PortfolioPresenterFactory create(Provider<BridgeRequestService> positionServiceProvider, Provider<CompanyLoginManager> companyLoginManagerProvider, Provider<LoginManager> loginManagerProvider, Provider<UserSettings> userSettingsProvider, Provider<MarketDataRequester> symbolProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<ColumnSortListManager> columnSortListManagerProvider, Provider<WatchListPortfolioProperty> watchListPropertyProvider) {
        return new PortfolioPresenterFactory(positionServiceProvider, companyLoginManagerProvider, loginManagerProvider, userSettingsProvider, symbolProvider, numberFormatterProvider, columnSortListManagerProvider, watchListPropertyProvider);
    }

    public static PortfolioPresenter newInstance(BridgeRequestService positionService, CompanyLoginManager companyLoginManager, LoginManager loginManager, UserSettings userSettings, MarketDataRequester symbolProvider, NumberFormatter numberFormatter, ColumnSortListManager columnSortListManager, WatchListPortfolioProperty watchListProperty) {
        return new PortfolioPresenter(positionService, companyLoginManager, loginManager, userSettings, symbolProvider, numberFormatter, columnSortListManager, watchListProperty);
    }

    @Override // javax.inject.Provider
    public PortfolioPresenter get() {
        // The argument order must follow the presenter constructor. All eight parameter types
        // differ, so a misordered argument fails to compile.
        return newInstance(this.positionServiceProvider.get(), this.companyLoginManagerProvider.get(), this.loginManagerProvider.get(), this.userSettingsProvider.get(), this.symbolProvider.get(), this.numberFormatterProvider.get(), this.columnSortListManagerProvider.get(), this.watchListPropertyProvider.get());
    }
}

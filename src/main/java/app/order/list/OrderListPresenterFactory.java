/*
 * Dagger factory that supplies OrderListPresenterImpl instances. create wraps seven providers, and
 * each get() pulls one value from every provider and passes them to newInstance in constructor
 * order.
 */
package app.order.list;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.OrderManager;
import app.auth.session.UserSettings;
import app.menu.sort.ColumnSortListManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an OrderListPresenterImpl from seven Provider fields, one for each constructor dependency of
 * the presenter.
 */
public final class OrderListPresenterFactory implements Factory<OrderListPresenterImpl> {
  /**
   * The providers themselves are stored rather than their values, so every get() resolves each
   * dependency again; whether a value is shared depends on how the provider was bound.
   */
  private final Provider<OrderManager> interactorProvider;

  private final Provider<MarketDataRequester> symbolRepositoryProvider;

  private final Provider<CompanyLoginManager> companyRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<OrderItemFormatter> rowFactoryProvider;

  /**
   * Despite its name, this supplies the ColumnSortListManager that the presenter keeps as
   * cacheManager.
   */
  private final Provider<ColumnSortListManager> cacheProvider;

  private final Provider<UserSettings> userSettingsProvider;

  public OrderListPresenterFactory(
      Provider<OrderManager> interactorProvider,
      Provider<MarketDataRequester> symbolRepositoryProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<OrderItemFormatter> rowFactoryProvider,
      Provider<ColumnSortListManager> cacheProvider,
      Provider<UserSettings> userSettingsProvider) {
    this.interactorProvider = interactorProvider;
    this.symbolRepositoryProvider = symbolRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.rowFactoryProvider = rowFactoryProvider;
    this.cacheProvider = cacheProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static OrderListPresenterFactory create(
      Provider<OrderManager> interactorProvider,
      Provider<MarketDataRequester> symbolRepositoryProvider,
      Provider<CompanyLoginManager> companyRepositoryProvider,
      Provider<LoginManager> loginManagerProvider,
      Provider<OrderItemFormatter> rowFactoryProvider,
      Provider<ColumnSortListManager> cacheProvider,
      Provider<UserSettings> userSettingsProvider) {
    return new OrderListPresenterFactory(
        interactorProvider,
        symbolRepositoryProvider,
        companyRepositoryProvider,
        loginManagerProvider,
        rowFactoryProvider,
        cacheProvider,
        userSettingsProvider);
  }

  /**
   * Builds a presenter directly from values already at hand, without providers; the arguments
   * follow the presenter constructor's order.
   */
  public static OrderListPresenterImpl newInstance(
      OrderManager interactor,
      MarketDataRequester symbolRepository,
      CompanyLoginManager companyRepository,
      LoginManager loginManager,
      OrderItemFormatter rowFactory,
      ColumnSortListManager cache,
      UserSettings userSettings) {
    return new OrderListPresenterImpl(
        interactor, symbolRepository, companyRepository, loginManager, rowFactory, cache, userSettings);
  }

  @Override
  public OrderListPresenterImpl get() {
    // No caching happens here, so each call returns a new presenter built from freshly resolved
    // dependencies.
    return newInstance(
        interactorProvider.get(),
        symbolRepositoryProvider.get(),
        companyRepositoryProvider.get(),
        loginManagerProvider.get(),
        rowFactoryProvider.get(),
        cacheProvider.get(),
        userSettingsProvider.get());
  }
}

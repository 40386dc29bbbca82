package app.order.list;

import app.auth.session.CompanyLoginManager;
import app.auth.session.LoginManager;
import app.auth.session.MarketDataRequester;
import app.auth.session.SessionViewModel;
import app.auth.session.UserSettings;
import app.menu.sort.ColumnSortListManager;

import i.c.e_2;

import j.a.a_2;

/**
 * Builds an OrderListPresenterImpl from seven a_2 fields, one for each constructor dependency of
 * the presenter.
 */
public final class OrderListPresenterFactory implements e_2<OrderListPresenterImpl> {
  private final a_2<SessionViewModel> interactorProvider;

  private final a_2<MarketDataRequester> symbolRepositoryProvider;

  private final a_2<CompanyLoginManager> companyRepositoryProvider;

  private final a_2<LoginManager> settingsProvider;

  private final a_2<OrderItemFormatter> configProvider;

  private final a_2<ColumnSortListManager> cacheProvider;

  private final a_2<UserSettings> sessionProvider;

  /**
   * The parameter order matches the OrderListPresenterImpl constructor, so newInstance can pass
   * values straight through. All seven types differ, so a reordering shows up as a type error.
   */
  public OrderListPresenterFactory(
      a_2<SessionViewModel> interactorProvider,
      a_2<MarketDataRequester> symbolRepositoryProvider,
      a_2<CompanyLoginManager> companyRepositoryProvider,
      a_2<LoginManager> settingsProvider,
      a_2<OrderItemFormatter> configProvider,
      a_2<ColumnSortListManager> cacheProvider,
      a_2<UserSettings> sessionProvider) {
    this.interactorProvider = interactorProvider;
    this.symbolRepositoryProvider = symbolRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same seven arguments in the same order.
   */
  public static OrderListPresenterFactory create(
      a_2<SessionViewModel> interactorProvider,
      a_2<MarketDataRequester> symbolRepositoryProvider,
      a_2<CompanyLoginManager> companyRepositoryProvider,
      a_2<LoginManager> settingsProvider,
      a_2<OrderItemFormatter> configProvider,
      a_2<ColumnSortListManager> cacheProvider,
      a_2<UserSettings> sessionProvider) {
    return new OrderListPresenterFactory(
        interactorProvider,
        symbolRepositoryProvider,
        companyRepositoryProvider,
        settingsProvider,
        configProvider,
        cacheProvider,
        sessionProvider);
  }

  /**
   * Builds a presenter straight from ready dependency values, without going through the fields.
   */
  public static OrderListPresenterImpl newInstance(
      SessionViewModel interactor,
      MarketDataRequester symbolRepository,
      CompanyLoginManager companyRepository,
      LoginManager settings,
      OrderItemFormatter config,
      ColumnSortListManager cache,
      UserSettings session) {
    return new OrderListPresenterImpl(
        interactor, symbolRepository, companyRepository, settings, config, cache, session);
  }

  @Override
  public OrderListPresenterImpl get() {
    return newInstance(
        interactorProvider.get(),
        symbolRepositoryProvider.get(),
        companyRepositoryProvider.get(),
        settingsProvider.get(),
        configProvider.get(),
        cacheProvider.get(),
        sessionProvider.get());
  }
}

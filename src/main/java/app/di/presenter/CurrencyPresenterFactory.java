package app.di.presenter;

import app.presenter.currency.CurrencyListPresenter;
import app.presenter.currency.CurrencyNamePresenter;
import app.logging.Logger;

import i.c.e_2;

import j.a.a_2;

/**
 * Produces a CurrencyManager wired with the logger and both currency presenters.
 */
public final class CurrencyPresenterFactory implements e_2<CurrencyManager> {
  private final a_2<Logger> loggerProvider;

  private final a_2<CurrencyNamePresenter> currencyNamePresenterProvider;

  private final a_2<CurrencyListPresenter> currencyListPresenterProvider;

  public CurrencyPresenterFactory(a_2<Logger> loggerProvider,
                                  a_2<CurrencyNamePresenter> currencyNamePresenterProvider,
                                  a_2<CurrencyListPresenter> currencyListPresenterProvider) {
    this.loggerProvider = loggerProvider;
    this.currencyNamePresenterProvider = currencyNamePresenterProvider;
    this.currencyListPresenterProvider = currencyListPresenterProvider;
  }

  public static CurrencyPresenterFactory create(a_2<Logger> loggerProvider,
                                                a_2<CurrencyNamePresenter> currencyNamePresenterProvider,
                                                a_2<CurrencyListPresenter> currencyListPresenterProvider) {
    return new CurrencyPresenterFactory(loggerProvider,
            currencyNamePresenterProvider, currencyListPresenterProvider);
  }

  /**
   * Argument order must match the CurrencyManager constructor: logger, then name presenter, then
   * list presenter.
   */
  public static CurrencyManager createPresenter(Logger logger, CurrencyNamePresenter namePresenter, CurrencyListPresenter listPresenter) {
    return new CurrencyManager(logger, namePresenter, listPresenter);
  }

  /**
   * Each call resolves the three providers afresh and builds a new CurrencyManager; nothing is
   * cached here.
   */
  @Override
  public CurrencyManager get() {
    return createPresenter(loggerProvider.get(), currencyNamePresenterProvider.get(), currencyListPresenterProvider.get());
  }
}

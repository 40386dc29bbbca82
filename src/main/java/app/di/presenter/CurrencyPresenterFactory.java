/*
 * Produces CurrencyManager instances by combining a logger with the currency name and list
 * presenters. get asks each of the three providers for a value and passes them to createPresenter,
 * which calls the CurrencyManager constructor with the same arguments in the same order. No
 * instance is kept between calls, so each get builds a new manager along with whatever the
 * providers hand back.
 */
package app.di.presenter;

import app.presenter.currency.CurrencyListPresenter;
import app.presenter.currency.CurrencyNamePresenter;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyPresenterFactory implements Factory<CurrencyManager> {
  private final Provider<Logger> loggerProvider;

  private final Provider<CurrencyNamePresenter> currencyNamePresenterProvider;

  private final Provider<CurrencyListPresenter> currencyListPresenterProvider;

  public CurrencyPresenterFactory(Provider<Logger> loggerProvider,
                                  Provider<CurrencyNamePresenter> currencyNamePresenterProvider,
                                  Provider<CurrencyListPresenter> currencyListPresenterProvider) {
    this.loggerProvider = loggerProvider;
    this.currencyNamePresenterProvider = currencyNamePresenterProvider;
    this.currencyListPresenterProvider = currencyListPresenterProvider;
  }

  public static CurrencyPresenterFactory create(Provider<Logger> loggerProvider,
                                                Provider<CurrencyNamePresenter> currencyNamePresenterProvider,
                                                Provider<CurrencyListPresenter> currencyListPresenterProvider) {
    return new CurrencyPresenterFactory(loggerProvider,
            currencyNamePresenterProvider, currencyListPresenterProvider);
  }

  /**
   * Static form for callers that already hold the three objects; the argument order matches the
   * CurrencyManager constructor: logger, name presenter, list presenter.
   */
  public static CurrencyManager createPresenter(Logger logger, CurrencyNamePresenter namePresenter, CurrencyListPresenter listPresenter) {
    return new CurrencyManager(logger, namePresenter, listPresenter);
  }

  @Override
  public CurrencyManager get() {
    // Each provider is called once per get, in field order.
    return createPresenter(loggerProvider.get(), currencyNamePresenterProvider.get(), currencyListPresenterProvider.get());
  }
}

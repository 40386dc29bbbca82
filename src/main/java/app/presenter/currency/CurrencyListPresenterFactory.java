/*
 * Builds CurrencyListPresenter objects from a repository provider. get queries the provider on
 * every call and passes the result to createPresenter, so each call yields a new presenter. The
 * static createPresenter serves callers that already hold a repository.
 */
package app.presenter.currency;

import app.network.currency.CurrencyServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyListPresenterFactory implements Factory<CurrencyListPresenter> {

  private final Provider<CurrencyServiceRepository> repositoryProvider;

  public CurrencyListPresenterFactory(Provider<CurrencyServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CurrencyListPresenterFactory create(Provider<CurrencyServiceRepository> repositoryProvider) {
    return new CurrencyListPresenterFactory(repositoryProvider);
  }

  public static CurrencyListPresenter createPresenter(CurrencyServiceRepository currencyServiceRepository) {
    return new CurrencyListPresenter(currencyServiceRepository);
  }

  @Override
  public CurrencyListPresenter get() {
    return createPresenter(repositoryProvider.get());
  }
}

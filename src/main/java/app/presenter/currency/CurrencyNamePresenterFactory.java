/*
 * Builds CurrencyNamePresenter objects from a repository provider. get queries the provider on
 * every call and hands the result to createPresenter, so each call returns a new presenter. The
 * static createPresenter lets callers that already hold a repository skip the provider.
 */
package app.presenter.currency;

import app.network.currency.CurrencyServiceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrencyNamePresenterFactory implements Factory<CurrencyNamePresenter> {

  private final Provider<CurrencyServiceRepository> repositoryProvider;

  public CurrencyNamePresenterFactory(Provider<CurrencyServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CurrencyNamePresenterFactory create(Provider<CurrencyServiceRepository> repositoryProvider) {
    return new CurrencyNamePresenterFactory(repositoryProvider);
  }

  public static CurrencyNamePresenter createPresenter(CurrencyServiceRepository currencyServiceRepository) {
    return new CurrencyNamePresenter(currencyServiceRepository);
  }

  @Override
  public CurrencyNamePresenter get() {
    return createPresenter(repositoryProvider.get());
  }
}

package app.presenter.currency;

import app.network.currency.CurrencyServiceRepository;

import i.c.e_2;

import j.a.a_2;

/**
 * Every get() resolves the repository provider and builds a new presenter, so instances are not
 * shared.
 */
public final class CurrencyNamePresenterFactory implements e_2<CurrencyNamePresenter> {

  private final a_2<CurrencyServiceRepository> repositoryProvider;

  public CurrencyNamePresenterFactory(a_2<CurrencyServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CurrencyNamePresenterFactory create(a_2<CurrencyServiceRepository> repositoryProvider) {
    return new CurrencyNamePresenterFactory(repositoryProvider);
  }

  /**
   * Static entry point for building a presenter from an already resolved repository.
   */
  public static CurrencyNamePresenter createPresenter(CurrencyServiceRepository currencyServiceRepository) {
    return new CurrencyNamePresenter(currencyServiceRepository);
  }

  @Override
  public CurrencyNamePresenter get() {
    return createPresenter(repositoryProvider.get());
  }
}

package app.presenter.currency;

import app.network.currency.CurrencyServiceRepository;

import i.c.e_2;

import j.a.a_2;

/**
 * Every get() resolves the repository provider and builds a new presenter, so instances are not
 * shared.
 */
public final class CurrencyListPresenterFactory implements e_2<CurrencyListPresenter> {

  private final a_2<CurrencyServiceRepository> repositoryProvider;

  public CurrencyListPresenterFactory(a_2<CurrencyServiceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static CurrencyListPresenterFactory create(a_2<CurrencyServiceRepository> repositoryProvider) {
    return new CurrencyListPresenterFactory(repositoryProvider);
  }

  /**
   * Static entry point for building a presenter from an already resolved repository.
   */
  public static CurrencyListPresenter createPresenter(CurrencyServiceRepository currencyServiceRepository) {
    return new CurrencyListPresenter(currencyServiceRepository);
  }

  @Override
  public CurrencyListPresenter get() {
    return createPresenter(repositoryProvider.get());
  }
}

package com.belmenex.swapanalysislibrary.ui.stock;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.market.ui.SwapRepository;

import i.c.e_2;

import j.a.a_2;

/**
 * The constructor is package-private, so this factory is how code outside the package creates the
 * view model. It passes a repository and a database manager, in that order.
 */
public final class StockSwapViewModel_Factory implements e_2<StockSwapViewModel> {
  private final a_2<SwapRepository> repositoryProvider;

  private final a_2<DumrulDatabaseManager> databaseProvider;

  public StockSwapViewModel_Factory(a_2<SwapRepository> repositoryProvider,
      a_2<DumrulDatabaseManager> databaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockSwapViewModel get() {
    // Calls both providers each time get() runs, in constructor order.
    return newInstance(repositoryProvider.get(), databaseProvider.get());
  }

  public static StockSwapViewModel_Factory create(a_2<SwapRepository> repositoryProvider,
      a_2<DumrulDatabaseManager> databaseProvider) {
    return new StockSwapViewModel_Factory(repositoryProvider, databaseProvider);
  }

  public static StockSwapViewModel newInstance(SwapRepository repository,
      DumrulDatabaseManager databaseManager) {
    return new StockSwapViewModel(repository, databaseManager);
  }
}

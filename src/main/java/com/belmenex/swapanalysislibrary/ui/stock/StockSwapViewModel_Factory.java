/*
 * Supplies StockSwapViewModel through Dagger's Factory interface from two providers, one for the
 * swap repository and one for the database manager. Every get reads both providers and builds a
 * new view model, so nothing is cached here. Whether the providers hand back shared objects is up
 * to them.
 */
package com.belmenex.swapanalysislibrary.ui.stock;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.market.ui.SwapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockSwapViewModel_Factory implements Factory<StockSwapViewModel> {
  private final Provider<SwapRepository> repositoryProvider;

  private final Provider<DumrulDatabaseManager> databaseProvider;

  public StockSwapViewModel_Factory(Provider<SwapRepository> repositoryProvider,
      Provider<DumrulDatabaseManager> databaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StockSwapViewModel get() {
    return newInstance(repositoryProvider.get(), databaseProvider.get());
  }

  public static StockSwapViewModel_Factory create(Provider<SwapRepository> repositoryProvider,
      Provider<DumrulDatabaseManager> databaseProvider) {
    return new StockSwapViewModel_Factory(repositoryProvider, databaseProvider);
  }

  /**
   * Builds the view model directly from ready instances, without the providers.
   */
  public static StockSwapViewModel newInstance(SwapRepository repository,
      DumrulDatabaseManager databaseManager) {
    return new StockSwapViewModel(repository, databaseManager);
  }
}

/*
 * Builds CompanySwapViewModel through Dagger's Factory interface. create wraps a repository
 * provider, and each get reads a repository from it and constructs a new view model.
 */
package com.belmenex.swapanalysislibrary.ui.company;

import app.market.ui.SwapRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanySwapViewModel_Factory implements Factory<CompanySwapViewModel> {
  private final Provider<SwapRepository> repositoryProvider;

  public CompanySwapViewModel_Factory(Provider<SwapRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompanySwapViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CompanySwapViewModel_Factory create(
      Provider<SwapRepository> repositoryProvider) {
    return new CompanySwapViewModel_Factory(repositoryProvider);
  }

  /**
   * Direct construction path that skips the provider.
   */
  public static CompanySwapViewModel newInstance(SwapRepository repository) {
    return new CompanySwapViewModel(repository);
  }
}

package com.belmenex.swapanalysislibrary.ui.company;

import app.market.ui.SwapRepository;

import i.c.e_2;

import j.a.a_2;

/**
 * The view model's constructor is package-private, so code outside this package builds it through
 * get() or newInstance().
 */
public final class CompanySwapViewModel_Factory implements e_2<CompanySwapViewModel> {
  private final a_2<SwapRepository> repositoryProvider;

  public CompanySwapViewModel_Factory(a_2<SwapRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CompanySwapViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CompanySwapViewModel_Factory create(
      a_2<SwapRepository> repositoryProvider) {
    return new CompanySwapViewModel_Factory(repositoryProvider);
  }

  public static CompanySwapViewModel newInstance(SwapRepository repository) {
    return new CompanySwapViewModel(repository);
  }
}

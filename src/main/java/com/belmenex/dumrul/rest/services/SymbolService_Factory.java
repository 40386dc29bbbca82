/*
 * Builds SymbolService objects from a Retrofit and a DumrulManager held behind providers; create
 * builds the factory, and get hands out a constructed service.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SymbolService_Factory implements Factory<SymbolService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SymbolService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static SymbolService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new SymbolService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Direct constructor route for callers that already own both dependencies.
   */
  public static SymbolService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SymbolService(retrofit, dumrulManager);
  }

  /**
   * Fetches both dependencies from the providers on each call and returns a new SymbolService.
   */
  @Override
  public SymbolService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

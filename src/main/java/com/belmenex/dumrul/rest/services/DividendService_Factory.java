/*
 * Dagger factory that creates DividendService objects. It stores providers for Retrofit and
 * DumrulManager and builds through the public static newInstance, because the service constructor
 * is package-private.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DividendService_Factory implements Factory<DividendService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public DividendService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public DividendService get() {
    // get() consults both providers every time and wraps their values in a new DividendService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static DividendService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new DividendService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static DividendService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new DividendService(retrofit, dumrulManager);
  }
}

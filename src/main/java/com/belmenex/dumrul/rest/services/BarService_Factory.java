/*
 * Dagger factory that builds a BarService from a Retrofit instance and a DumrulManager obtained
 * through providers. The public static newInstance lets code outside this package reach the
 * package-private constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BarService_Factory implements Factory<BarService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public BarService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public BarService get() {
    // Each get() asks both providers again and constructs a new BarService, so any reuse depends
    // on how the providers are scoped.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static BarService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new BarService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static BarService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new BarService(retrofit, dumrulManager);
  }
}

/*
 * Builds PriceDistrubitionService for Dagger from a Retrofit provider and a DumrulManager
 * provider. Each get() reads both providers and constructs a new service through newInstance, so
 * this factory never caches an instance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PriceDistrubitionService_Factory implements Factory<PriceDistrubitionService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PriceDistrubitionService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static PriceDistrubitionService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new PriceDistrubitionService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Reaches the package-private constructor because the factory shares the service's package.
   */
  public static PriceDistrubitionService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new PriceDistrubitionService(retrofit, dumrulManager);
  }

  @Override
  public PriceDistrubitionService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

/*
 * Supplies PrimeEventService instances, whose constructor is package-private, by combining a
 * Retrofit and a DumrulManager taken from its two providers.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrimeEventService_Factory implements Factory<PrimeEventService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PrimeEventService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static PrimeEventService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new PrimeEventService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service from values the caller already holds, bypassing the providers.
   */
  public static PrimeEventService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new PrimeEventService(retrofit, dumrulManager);
  }

  /**
   * Pulls a value from each provider on every call and wraps the pair in a new PrimeEventService.
   */
  @Override
  public PrimeEventService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

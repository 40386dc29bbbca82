/*
 * Dagger Factory for TradingService. create stores the Retrofit and DumrulManager providers, and
 * get fetches one value from each on every call and hands them to newInstance, so every get yields
 * a new service instance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TradingService_Factory implements Factory<TradingService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public TradingService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static TradingService_Factory create(Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new TradingService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static TradingService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    // This works because the factory sits in the same package as TradingService, whose constructor
    // has no access modifier and is therefore package-private.
    return new TradingService(retrofit, dumrulManager);
  }

  @Override
  public TradingService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

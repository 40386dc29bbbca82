/*
 * Dagger factory for DepthTradeService. It keeps the two providers and builds each service through
 * the public static newInstance, because the constructor is package-private.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DepthTradeService_Factory implements Factory<DepthTradeService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public DepthTradeService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public DepthTradeService get() {
    // Both providers are asked on each get(), so every call constructs a separate
    // DepthTradeService from their current values.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static DepthTradeService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new DepthTradeService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static DepthTradeService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new DepthTradeService(retrofit, dumrulManager);
  }
}

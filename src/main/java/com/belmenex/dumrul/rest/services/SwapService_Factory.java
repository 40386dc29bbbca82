/*
 * Produces SwapService objects from a Retrofit and a DumrulManager supplied by two providers;
 * create wraps the providers, and get builds a service.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SwapService_Factory implements Factory<SwapService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SwapService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static SwapService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new SwapService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Constructs the service directly from ready values, skipping the providers.
   */
  public static SwapService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SwapService(retrofit, dumrulManager);
  }

  /**
   * Draws both dependencies anew from the providers and returns a fresh SwapService each time.
   */
  @Override
  public SwapService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

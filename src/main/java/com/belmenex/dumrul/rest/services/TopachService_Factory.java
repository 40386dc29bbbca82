/*
 * Dagger Factory that builds a TopachService from a Retrofit and a DumrulManager held by two
 * providers. The static create wraps the providers in a factory. Every get call asks each provider
 * for a value and passes both to newInstance, which performs the construction, so each get returns
 * a new TopachService.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TopachService_Factory implements Factory<TopachService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public TopachService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static TopachService_Factory create(Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new TopachService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static TopachService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new TopachService(retrofit, dumrulManager);
  }

  @Override
  public TopachService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

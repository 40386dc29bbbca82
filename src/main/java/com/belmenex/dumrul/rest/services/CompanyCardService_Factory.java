/*
 * Dagger factory that assembles a CompanyCardService from a Retrofit provider and a DumrulManager
 * provider. The static newInstance gives outside code access to the package-private constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CompanyCardService_Factory implements Factory<CompanyCardService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public CompanyCardService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public CompanyCardService get() {
    // Every get() reads both providers afresh and returns a new CompanyCardService instead of
    // caching one.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static CompanyCardService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new CompanyCardService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static CompanyCardService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new CompanyCardService(retrofit, dumrulManager);
  }
}

/*
 * Dagger Factory for WarrantService. create wraps the Retrofit and DumrulManager providers. get
 * draws a value from each provider on every call and passes them to newInstance, so each get
 * returns a new WarrantService.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WarrantService_Factory implements Factory<WarrantService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public WarrantService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static WarrantService_Factory create(Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new WarrantService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static WarrantService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    // This direct construction relies on the factory sharing a package with WarrantService, whose
    // constructor is package-private.
    return new WarrantService(retrofit, dumrulManager);
  }

  @Override
  public WarrantService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

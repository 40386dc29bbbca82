/*
 * Dagger Factory for UnderlyingService. create stores the Retrofit and DumrulManager providers.
 * get takes a value from each on every call and passes them to newInstance, which builds a new
 * UnderlyingService each time.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UnderlyingService_Factory implements Factory<UnderlyingService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public UnderlyingService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static UnderlyingService_Factory create(Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new UnderlyingService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static UnderlyingService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    // The UnderlyingService constructor is package-private, so construction is only possible from
    // this package.
    return new UnderlyingService(retrofit, dumrulManager);
  }

  @Override
  public UnderlyingService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

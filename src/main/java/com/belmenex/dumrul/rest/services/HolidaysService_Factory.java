/*
 * Dagger factory for HolidaysService. It holds providers for the Retrofit instance and the
 * DumrulManager and exposes a public static newInstance that reaches the package-private
 * constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HolidaysService_Factory implements Factory<HolidaysService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public HolidaysService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public HolidaysService get() {
    // Each get() fetches both dependencies again and builds a new HolidaysService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static HolidaysService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new HolidaysService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static HolidaysService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new HolidaysService(retrofit, dumrulManager);
  }
}

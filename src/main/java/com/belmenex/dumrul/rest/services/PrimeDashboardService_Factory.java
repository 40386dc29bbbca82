/*
 * Builds PrimeDashboardService objects from a Retrofit and a DumrulManager held behind two
 * providers; create wraps the providers into a factory, and get turns them into a service.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PrimeDashboardService_Factory implements Factory<PrimeDashboardService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PrimeDashboardService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static PrimeDashboardService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new PrimeDashboardService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service straight from values the caller already holds, without going through the
   * providers.
   */
  public static PrimeDashboardService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new PrimeDashboardService(retrofit, dumrulManager);
  }

  /**
   * Each call asks both providers again and returns a new PrimeDashboardService, so any sharing of
   * the dependencies is decided by the providers.
   */
  @Override
  public PrimeDashboardService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

/*
 * Creates SectorService objects from a Retrofit and a DumrulManager held behind providers; create
 * builds the factory, and get assembles a service on demand.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SectorService_Factory implements Factory<SectorService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SectorService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static SectorService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new SectorService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies in hand.
   */
  public static SectorService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SectorService(retrofit, dumrulManager);
  }

  /**
   * Every call queries both providers and returns a distinct new SectorService.
   */
  @Override
  public SectorService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

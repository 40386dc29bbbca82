/*
 * Builds PivotService for Dagger from a Retrofit provider and a DumrulManager provider. Each get()
 * reads both providers and constructs a new service through newInstance, so this factory never
 * caches an instance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PivotService_Factory implements Factory<PivotService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public PivotService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static PivotService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new PivotService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Uses the package-private constructor, which this same-package factory can reach.
   */
  public static PivotService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new PivotService(retrofit, dumrulManager);
  }

  @Override
  public PivotService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

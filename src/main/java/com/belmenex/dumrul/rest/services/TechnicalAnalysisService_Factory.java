/*
 * Creates TechnicalAnalysisService objects, whose constructor is package-private, from a Retrofit
 * and a DumrulManager held in two providers; create wraps the providers, and get builds a service.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TechnicalAnalysisService_Factory implements Factory<TechnicalAnalysisService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public TechnicalAnalysisService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static TechnicalAnalysisService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new TechnicalAnalysisService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Builds the service from already obtained values, with no provider lookups.
   */
  public static TechnicalAnalysisService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new TechnicalAnalysisService(retrofit, dumrulManager);
  }

  /**
   * Requests a value from each provider every time and returns a separate TechnicalAnalysisService
   * per call.
   */
  @Override
  public TechnicalAnalysisService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

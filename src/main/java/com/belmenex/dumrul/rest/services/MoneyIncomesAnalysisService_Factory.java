/*
 * Builds MoneyIncomesAnalysisService for Dagger from a Retrofit provider and a DumrulManager
 * provider. create stores the providers, and each get() pulls fresh values from them and
 * constructs a new service through newInstance, so this factory never caches an instance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MoneyIncomesAnalysisService_Factory
    implements Factory<MoneyIncomesAnalysisService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public MoneyIncomesAnalysisService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static MoneyIncomesAnalysisService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new MoneyIncomesAnalysisService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static MoneyIncomesAnalysisService newInstance(Retrofit retrofit,
      DumrulManager dumrulManager) {
    return new MoneyIncomesAnalysisService(retrofit, dumrulManager);
  }

  @Override
  public MoneyIncomesAnalysisService get() {
    // The provider values are passed in constructor order, Retrofit first and DumrulManager
    // second, and the providers are queried again on every call.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

/*
 * Dagger factory for BrokerViopTradingVolumeService. It holds providers for the Retrofit instance
 * and the DumrulManager and passes their values to the package-private constructor through the
 * public static newInstance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BrokerViopTradingVolumeService_Factory implements Factory<BrokerViopTradingVolumeService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public BrokerViopTradingVolumeService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public BrokerViopTradingVolumeService get() {
    // Both providers are queried on every get(), so each call yields a new service built from
    // whatever values the providers currently hand out.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static BrokerViopTradingVolumeService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new BrokerViopTradingVolumeService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static BrokerViopTradingVolumeService newInstance(Retrofit retrofit,
      DumrulManager dumrulManager) {
    return new BrokerViopTradingVolumeService(retrofit, dumrulManager);
  }
}

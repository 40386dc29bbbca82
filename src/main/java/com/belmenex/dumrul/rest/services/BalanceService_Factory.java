/*
 * Supplies BalanceService instances for dagger by reading a Retrofit and a DumrulManager from
 * their providers on each get call, so every call builds a new service object.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates a {@link BalanceService} for a dagger provider.
 */
public final class BalanceService_Factory implements Factory<BalanceService> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<DumrulManager> dumrulManagerProvider;

  public BalanceService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public BalanceService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static BalanceService_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new BalanceService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Static entry point that calls the package-private constructor, which code outside this package
   * cannot reach directly.
   */
  public static BalanceService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new BalanceService(retrofit, dumrulManager);
  }
}

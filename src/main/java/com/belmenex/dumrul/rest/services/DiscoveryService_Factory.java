/*
 * Dagger factory that produces DiscoveryService instances from a Retrofit provider and a
 * DumrulManager provider. newInstance is public and static so the package-private constructor can
 * be reached from outside.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DiscoveryService_Factory implements Factory<DiscoveryService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public DiscoveryService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public DiscoveryService get() {
    // No instance is cached: each get() pulls both dependencies again and returns a new
    // DiscoveryService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static DiscoveryService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new DiscoveryService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static DiscoveryService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new DiscoveryService(retrofit, dumrulManager);
  }
}

/*
 * Builds NewsService for Dagger from a Retrofit provider and a DumrulManager provider. create
 * stores them, and each get() reads both and constructs a new service, so no instance is shared
 * between calls.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsService_Factory implements Factory<NewsService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public NewsService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static NewsService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new NewsService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Calls the package-private constructor, which is reachable here because the factory is in the
   * same package.
   */
  public static NewsService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new NewsService(retrofit, dumrulManager);
  }

  @Override
  public NewsService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

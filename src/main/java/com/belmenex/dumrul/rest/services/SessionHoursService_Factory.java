/*
 * Builds SessionHoursService objects by taking a Retrofit and a DumrulManager from two providers;
 * create makes the factory, and get produces a service from it.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SessionHoursService_Factory implements Factory<SessionHoursService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public SessionHoursService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static SessionHoursService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new SessionHoursService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies construct the service without providers.
   */
  public static SessionHoursService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new SessionHoursService(retrofit, dumrulManager);
  }

  /**
   * Asks each provider for a value on every call, so each result is a separate
   * SessionHoursService.
   */
  @Override
  public SessionHoursService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

/*
 * Dagger Factory for WealthService. create stores the Retrofit and DumrulManager providers. get
 * fetches one value from each on every call and hands them to newInstance, so each get builds a
 * new WealthService through its package-private constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WealthService_Factory implements Factory<WealthService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public WealthService_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  public static WealthService_Factory create(Provider<Retrofit> retrofitProvider, Provider<DumrulManager> dumrulManagerProvider) {
    return new WealthService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static WealthService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new WealthService(retrofit, dumrulManager);
  }

  @Override
  public WealthService get() {
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }
}

/*
 * Dagger factory that supplies MemberService. It keeps the two providers and calls the
 * package-private constructor through the public static newInstance.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MemberService_Factory implements Factory<MemberService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  public MemberService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
  }

  @Override
  public MemberService get() {
    // No caching happens here: every get() queries both providers and returns a new MemberService.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get());
  }

  public static MemberService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider) {
    return new MemberService_Factory(retrofitProvider, dumrulManagerProvider);
  }

  public static MemberService newInstance(Retrofit retrofit, DumrulManager dumrulManager) {
    return new MemberService(retrofit, dumrulManager);
  }
}

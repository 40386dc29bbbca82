/*
 * Factory that produces the analyst Retrofit by pulling both interceptors from their providers and
 * passing them to AnalystNetModule.provideRetrofit. The static create and provideRetrofit methods
 * let callers either build the factory or run the provision directly, and get() chains them.
 * Whether a new client is actually made is decided by the manager behind the module, not here.
 */
package com.belmenex.dumrul.rest.di;

import com.belmenex.dumrul.rest.services.auth.MtxAnalystAuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class AnalystNetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final AnalystNetModule module;
  private final Provider<Interceptor> loggingInterceptorProvider;
  private final Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider;

  public AnalystNetModule_ProvideRetrofitFactory(
      AnalystNetModule module,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.mtxAnalystAuthInterceptorProvider = mtxAnalystAuthInterceptorProvider;
  }

  public static AnalystNetModule_ProvideRetrofitFactory create(
      AnalystNetModule module,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<MtxAnalystAuthInterceptor> mtxAnalystAuthInterceptorProvider) {
    return new AnalystNetModule_ProvideRetrofitFactory(
        module, loggingInterceptorProvider, mtxAnalystAuthInterceptorProvider);
  }

  public static Retrofit provideRetrofit(
      AnalystNetModule instance,
      Interceptor loggingInterceptor,
      MtxAnalystAuthInterceptor mtxAnalystAuthInterceptor) {
    Retrofit retrofit = instance.provideRetrofit(loggingInterceptor, mtxAnalystAuthInterceptor);
    // Throws if the module returned null, since a provided value must not be null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // Both providers are asked on every get(), even when the manager already holds a client and
    // will ignore the interceptors.
    return provideRetrofit(
        module, loggingInterceptorProvider.get(), mtxAnalystAuthInterceptorProvider.get());
  }
}

/*
 * Builds NewsAlarmService for Dagger from four providers: Retrofit, DumrulManager, NumberFormatter
 * and SymbolCacheManager. create wraps them, and each get() reads all four and constructs a new
 * service through newInstance. The factory lives in the service's package, so it can call the
 * package-private constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.format.NumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsAlarmService_Factory implements Factory<NewsAlarmService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  /**
   * Despite its helper-style name, this provider supplies the NumberFormatter that the service
   * constructor takes third.
   */
  private final Provider<NumberFormatter> numberFormatHelperProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  public NewsAlarmService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatter> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
  }

  public static NewsAlarmService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatter> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    return new NewsAlarmService_Factory(retrofitProvider, dumrulManagerProvider, numberFormatHelperProvider, symbolCacheManagerProvider);
  }

  /**
   * Lets same-package code build a service directly from ready values without going through
   * providers.
   */
  public static NewsAlarmService newInstance(Retrofit retrofit, DumrulManager dumrulManager,
      NumberFormatter numberFormatter, SymbolCacheManager symbolCacheManager) {
    return new NewsAlarmService(retrofit, dumrulManager, numberFormatter, symbolCacheManager);
  }

  @Override
  public NewsAlarmService get() {
    // The providers are read in constructor order (Retrofit, DumrulManager, NumberFormatter,
    // SymbolCacheManager); reordering them here would not compile, because each parameter type
    // differs.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get(), numberFormatHelperProvider.get(), symbolCacheManagerProvider.get());
  }
}

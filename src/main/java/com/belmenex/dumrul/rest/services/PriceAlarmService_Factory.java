/*
 * Builds PriceAlarmService for Dagger from four providers: Retrofit, DumrulManager,
 * NumberFormatter and SymbolCacheManager. create stores them, and each get() reads all four and
 * constructs a new service through newInstance. Being in the service's package lets it call the
 * package-private constructor.
 */
package com.belmenex.dumrul.rest.services;

import com.belmenex.dumrul.DumrulManager;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.format.NumberFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PriceAlarmService_Factory implements Factory<PriceAlarmService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DumrulManager> dumrulManagerProvider;

  /**
   * Despite the helper-style name, this provider supplies the NumberFormatter that the service
   * constructor takes third.
   */
  private final Provider<NumberFormatter> numberFormatHelperProvider;

  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  public PriceAlarmService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatter> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.dumrulManagerProvider = dumrulManagerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
  }

  public static PriceAlarmService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DumrulManager> dumrulManagerProvider,
      Provider<NumberFormatter> numberFormatHelperProvider,
      Provider<SymbolCacheManager> symbolCacheManagerProvider) {
    return new PriceAlarmService_Factory(retrofitProvider, dumrulManagerProvider, numberFormatHelperProvider, symbolCacheManagerProvider);
  }

  /**
   * Lets same-package code build a service directly from values it already holds, without
   * providers.
   */
  public static PriceAlarmService newInstance(Retrofit retrofit, DumrulManager dumrulManager,
      NumberFormatter numberFormatter, SymbolCacheManager symbolCacheManager) {
    return new PriceAlarmService(retrofit, dumrulManager, numberFormatter, symbolCacheManager);
  }

  @Override
  public PriceAlarmService get() {
    // Providers are read in the constructor's order; each call yields a new service built from
    // whatever the providers return at that moment.
    return newInstance(retrofitProvider.get(), dumrulManagerProvider.get(), numberFormatHelperProvider.get(), symbolCacheManagerProvider.get());
  }
}

/*
 * Builds SymbolUpdateHandler instances for dependency injection from five providers: a symbol
 * cache manager, a logger, a number formatter, a database manager and a symbol modifier. The
 * constructor and create only store the providers. Each get call asks every provider for a value
 * and passes the five values to newInstance, which calls the handler's constructor. Whether the
 * handlers from repeated get calls share dependencies depends only on what the providers hand
 * back.
 */
package com.belmenex.dumrul.mqtt.data;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;
import com.belmenex.dumrul.symbol.SymbolCacheManager;

import app.format.NumberFormatter;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolUpdateHandler_Factory implements Factory<SymbolUpdateHandler> {
  private final Provider<SymbolCacheManager> symbolCacheManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NumberFormatter> numberFormatHelperProvider;

  private final Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider;

  private final Provider<MAKSymbolModifier> symbolModifierProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get runs.
   */
  public SymbolUpdateHandler_Factory(Provider<SymbolCacheManager> symbolCacheManagerProvider,
      Provider<Logger> loggerProvider, Provider<NumberFormatter> numberFormatHelperProvider,
      Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider) {
    this.symbolCacheManagerProvider = symbolCacheManagerProvider;
    this.loggerProvider = loggerProvider;
    this.numberFormatHelperProvider = numberFormatHelperProvider;
    this.dumrulDatabaseManagerProvider = dumrulDatabaseManagerProvider;
    this.symbolModifierProvider = symbolModifierProvider;
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it holds no cache of its
   * own.
   */
  public static SymbolUpdateHandler_Factory create(
      Provider<SymbolCacheManager> symbolCacheManagerProvider, Provider<Logger> loggerProvider,
      Provider<NumberFormatter> numberFormatHelperProvider,
      Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider) {
    return new SymbolUpdateHandler_Factory(symbolCacheManagerProvider, loggerProvider,
        numberFormatHelperProvider, dumrulDatabaseManagerProvider, symbolModifierProvider);
  }

  /**
   * Builds a handler from values that are already resolved, so callers outside the provider path
   * can reuse the same constructor call.
   */
  public static SymbolUpdateHandler newInstance(SymbolCacheManager symbolCacheManager,
      Logger logger, NumberFormatter numberFormatHelper,
      DumrulDatabaseManager dumrulDatabaseManager, MAKSymbolModifier symbolModifier) {
    return new SymbolUpdateHandler(symbolCacheManager, logger, numberFormatHelper,
        dumrulDatabaseManager, symbolModifier);
  }

  /**
   * The providers are called in constructor-argument order, and every call to get resolves all
   * five again.
   */
  @Override
  public SymbolUpdateHandler get() {
    return newInstance(symbolCacheManagerProvider.get(), loggerProvider.get(), numberFormatHelperProvider.get(), dumrulDatabaseManagerProvider.get(), symbolModifierProvider.get());
  }
}

/*
 * Builds SymbolCacheManager instances from injected providers, in the shape of a Dagger factory.
 * create wraps the two providers, and get pulls a database manager and a logger from them to
 * construct a manager.
 */
package com.belmenex.dumrul.symbol;

import com.belmenex.dumrul.db.DumrulDatabaseManager;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolCacheManager_Factory implements Factory<SymbolCacheManager> {
  private final Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider;

  private final Provider<Logger> loggerProvider;

  public SymbolCacheManager_Factory(Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<Logger> loggerProvider) {
    this.dumrulDatabaseManagerProvider = dumrulDatabaseManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SymbolCacheManager get() {
    // Each call builds a separate manager with its own cache and its own sweep Timer, which starts
    // running at construction.
    return newInstance(dumrulDatabaseManagerProvider.get(), loggerProvider.get());
  }

  public static SymbolCacheManager_Factory create(
      Provider<DumrulDatabaseManager> dumrulDatabaseManagerProvider,
      Provider<Logger> loggerProvider) {
    return new SymbolCacheManager_Factory(dumrulDatabaseManagerProvider, loggerProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies and need no providers.
   */
  public static SymbolCacheManager newInstance(DumrulDatabaseManager dumrulDatabaseManager,
      Logger logger) {
    return new SymbolCacheManager(dumrulDatabaseManager, logger);
  }
}

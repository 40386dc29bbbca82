/*
 * Dagger factory that assembles a DumrulManager from storage locations, a DumrulInitializer, a
 * database manager, a logger, a symbol modifier and a token refresher. get() resolves five of
 * these dependencies eagerly. The initializer provider is instead wrapped with DoubleCheck.lazy,
 * so DumrulManager receives a Lazy that calls the provider on first use and returns that same
 * instance afterwards. Each get() creates both a new manager and a new Lazy, so separate managers
 * do not share one memoized initializer through this factory.
 */
package com.belmenex.dumrul;

import com.belmenex.dumrul.db.DumrulDatabaseManager;
import com.belmenex.dumrul.rest.converter.MAKSymbolModifier;

import app.storage.StorageLocations;
import app.logging.Logger;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import dagger.Lazy;

import javax.inject.Provider;

public final class DumrulManager_Factory implements Factory<DumrulManager> {
  private final Provider<StorageLocations> storageManagerProvider;

  private final Provider<DumrulInitializer> dumrulInitializerProvider;

  private final Provider<DumrulDatabaseManager> dbManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MAKSymbolModifier> symbolModifierProvider;

  private final Provider<TokenRefresher> tokenRefresherProvider;

  public DumrulManager_Factory(Provider<StorageLocations> storageManagerProvider,
      Provider<DumrulInitializer> dumrulInitializerProvider,
      Provider<DumrulDatabaseManager> dbManagerProvider, Provider<Logger> loggerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    this.storageManagerProvider = storageManagerProvider;
    this.dumrulInitializerProvider = dumrulInitializerProvider;
    this.dbManagerProvider = dbManagerProvider;
    this.loggerProvider = loggerProvider;
    this.symbolModifierProvider = symbolModifierProvider;
    this.tokenRefresherProvider = tokenRefresherProvider;
  }

  @Override
  public DumrulManager get() {
    // Argument order follows the DumrulManager constructor: storage, lazy initializer, database,
    // logger, modifier, token refresher. Wrapping only the initializer delays resolving it, and
    // the services it holds, until the manager first needs it.
    return newInstance(storageManagerProvider.get(), DoubleCheck.lazy(dumrulInitializerProvider), dbManagerProvider.get(), loggerProvider.get(), symbolModifierProvider.get(), tokenRefresherProvider.get());
  }

  public static DumrulManager_Factory create(Provider<StorageLocations> storageManagerProvider,
      Provider<DumrulInitializer> dumrulInitializerProvider,
      Provider<DumrulDatabaseManager> dbManagerProvider, Provider<Logger> loggerProvider,
      Provider<MAKSymbolModifier> symbolModifierProvider,
      Provider<TokenRefresher> tokenRefresherProvider) {
    return new DumrulManager_Factory(storageManagerProvider, dumrulInitializerProvider, dbManagerProvider, loggerProvider, symbolModifierProvider, tokenRefresherProvider);
  }

  /**
   * Takes the Lazy directly, so anyone building a manager by hand must supply their own deferred
   * initializer.
   */
  public static DumrulManager newInstance(StorageLocations storageManager,
      Lazy<DumrulInitializer> dumrulInitializer, DumrulDatabaseManager dbManager, Logger logger,
      MAKSymbolModifier symbolModifier, TokenRefresher tokenRefresher) {
    return new DumrulManager(storageManager, dumrulInitializer, dbManager, logger, symbolModifier, tokenRefresher);
  }
}

/*
 * Dagger factory for DumrulDatabaseManager. On each call, get asks both providers for their
 * current Database and Logger and builds a new manager from them. create wraps the providers, and
 * newInstance builds a manager directly from given objects.
 */
package com.belmenex.dumrul.db;

import app.storage.Database;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DumrulDatabaseManager_Factory implements Factory<DumrulDatabaseManager> {
  private final Provider<Database> dbStorageProvider;

  private final Provider<Logger> loggerProvider;

  public DumrulDatabaseManager_Factory(Provider<Database> dbStorageProvider,
      Provider<Logger> loggerProvider) {
    this.dbStorageProvider = dbStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DumrulDatabaseManager get() {
    // Providers are read at call time, not when the factory is built.
    return newInstance(dbStorageProvider.get(), loggerProvider.get());
  }

  public static DumrulDatabaseManager_Factory create(Provider<Database> dbStorageProvider,
      Provider<Logger> loggerProvider) {
    return new DumrulDatabaseManager_Factory(dbStorageProvider, loggerProvider);
  }

  public static DumrulDatabaseManager newInstance(Database dbStorage, Logger logger) {
    return new DumrulDatabaseManager(dbStorage, logger);
  }
}

/*
 * Dagger factory for the Database. get resolves a Context, a Logger and a DatabaseUpgradeListener
 * from their providers in that order and hands them to AppModule.provideDatabase. Providers are
 * asked again on every call, and provideDatabase constructs a new SqliteStorage each time, so this
 * factory does not reuse a database between calls.
 */
package com.evrozo.mobileiq.di;

import android.content.Context;

import app.storage.Database;
import app.logging.Logger;
import com.evrozo.mobileiq.infrastructure.app.DatabaseUpgradeListener;

public final class DatabaseFactory implements dagger.internal.Factory<Database> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Logger> cacheProvider;

  private final javax.inject.Provider<DatabaseUpgradeListener> appConfigProvider;

  public DatabaseFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Logger> cacheProvider, javax.inject.Provider<DatabaseUpgradeListener> appConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Database get() {
    return proxyProvideDatabase(module, contextProvider.get(), cacheProvider.get(), appConfigProvider.get());
  }

  public static DatabaseFactory create(AppModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Logger> cacheProvider,
      javax.inject.Provider<DatabaseUpgradeListener> appConfigProvider) {
    return new DatabaseFactory(module, contextProvider, cacheProvider, appConfigProvider);
  }

  /**
   * Static entry that needs no factory instance. checkNotNullFromProvides turns a null result from
   * provideDatabase into an immediate exception rather than a later failure.
   */
  public static Database proxyProvideDatabase(AppModule instance, Context application,
      Logger cache, DatabaseUpgradeListener appConfig) {
    Database database = instance.provideDatabase(application, cache, appConfig);
    dagger.internal.Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}

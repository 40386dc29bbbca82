package com.evrozo.mobileiq.di;

import android.content.Context;

import app.storage.Database;
import app.logging.Logger;
import com.evrozo.mobileiq.infrastructure.app.DatabaseUpgradeListener;

/**
 * Dependencies are read from their providers on each get(), and no instance is kept between calls.
 */
public final class DatabaseFactory implements i.c.e_2<Database> {
  private final AppModule module;

  private final j.a.a_2<Context> contextProvider;

  private final j.a.a_2<Logger> cacheProvider;

  private final j.a.a_2<DatabaseUpgradeListener> appConfigProvider;

  public DatabaseFactory(AppModule module, j.a.a_2<Context> contextProvider,
      j.a.a_2<Logger> cacheProvider, j.a.a_2<DatabaseUpgradeListener> appConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Database get() {
    // Each call runs provideDatabase again and returns a new SqliteStorage.
    return proxyProvideDatabase(module, contextProvider.get(), cacheProvider.get(), appConfigProvider.get());
  }

  public static DatabaseFactory create(AppModule module,
      j.a.a_2<Context> contextProvider, j.a.a_2<Logger> cacheProvider,
      j.a.a_2<DatabaseUpgradeListener> appConfigProvider) {
    return new DatabaseFactory(module, contextProvider, cacheProvider, appConfigProvider);
  }

  /**
   * Static entry point for callers that already hold the dependencies rather than providers.
   */
  public static Database proxyProvideDatabase(AppModule instance, Context application,
      Logger cache, DatabaseUpgradeListener appConfig) {
    Database database = instance.provideDatabase(application, cache, appConfig);
    i.c.i_2.e(database);
    return database;
  }
}

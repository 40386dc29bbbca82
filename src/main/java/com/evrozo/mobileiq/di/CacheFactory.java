/*
 * Dagger factory for the Logger. Each get call pulls a LogcatTarget and a FileLogTarget from their
 * providers and passes them to AppModule.provideCache. Because provideCache builds a new
 * CompositeLogger every time, each get returns a fresh instance, and nothing is cached here.
 */
package com.evrozo.mobileiq.di;

import app.logging.Logger;
import h.d.d.d.h.logging.android.FileLogTarget;
import h.d.d.d.h.logging.android.LogcatTarget;

public final class CacheFactory implements dagger.internal.Factory<Logger> {
  private final AppModule module;

  private final javax.inject.Provider<LogcatTarget> configProvider;

  private final javax.inject.Provider<FileLogTarget> cacheConfigProvider;

  public CacheFactory(AppModule module, javax.inject.Provider<LogcatTarget> configProvider,
      javax.inject.Provider<FileLogTarget> cacheConfigProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  @Override
  public Logger get() {
    return proxyProvideCache(module, configProvider.get(), cacheConfigProvider.get());
  }

  public static CacheFactory create(AppModule module,
      javax.inject.Provider<LogcatTarget> configProvider, javax.inject.Provider<FileLogTarget> cacheConfigProvider) {
    return new CacheFactory(module, configProvider, cacheConfigProvider);
  }

  public static Logger proxyProvideCache(AppModule instance, LogcatTarget config,
      FileLogTarget cacheConfig) {
    Logger logger = instance.provideCache(config, cacheConfig);
    // Throws at once if the module method returned null, because a provided value may not be null.
    dagger.internal.Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}

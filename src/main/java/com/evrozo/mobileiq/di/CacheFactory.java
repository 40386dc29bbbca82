package com.evrozo.mobileiq.di;

import app.logging.Logger;
import h.d.d.d.h.logging.android.FileLogTarget;
import h.d.d.d.h.logging.android.LogcatTarget;

/**
 * The field names say config and cache, but the fields hold the logcat and file log targets.
 */
public final class CacheFactory implements i.c.e_2<Logger> {
  private final AppModule module;

  private final j.a.a_2<LogcatTarget> configProvider;

  private final j.a.a_2<FileLogTarget> cacheConfigProvider;

  public CacheFactory(AppModule module, j.a.a_2<LogcatTarget> configProvider,
      j.a.a_2<FileLogTarget> cacheConfigProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  @Override
  public Logger get() {
    // Each call builds a new CompositeLogger and re-enables both targets.
    return proxyProvideCache(module, configProvider.get(), cacheConfigProvider.get());
  }

  public static CacheFactory create(AppModule module,
      j.a.a_2<LogcatTarget> configProvider, j.a.a_2<FileLogTarget> cacheConfigProvider) {
    return new CacheFactory(module, configProvider, cacheConfigProvider);
  }

  public static Logger proxyProvideCache(AppModule instance, LogcatTarget config,
      FileLogTarget cacheConfig) {
    Logger logger = instance.provideCache(config, cacheConfig);
    i.c.i_2.e(logger);
    return logger;
  }
}

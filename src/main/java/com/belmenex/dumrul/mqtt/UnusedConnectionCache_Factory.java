/*
 * Builds UnusedConnectionCache instances for Dagger injection. get takes a Logger from the
 * provider and passes it to newInstance, so each call creates a separate cache that starts its own
 * timer.
 */
package com.belmenex.dumrul.mqtt;

import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnusedConnectionCache_Factory implements Factory<UnusedConnectionCache> {
  private final Provider<Logger> loggerProvider;

  public UnusedConnectionCache_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static UnusedConnectionCache_Factory create(Provider<Logger> loggerProvider) {
    return new UnusedConnectionCache_Factory(loggerProvider);
  }

  /**
   * Static entry point that lets callers build a cache directly from a Logger, without going
   * through a Provider.
   */
  public static UnusedConnectionCache newInstance(Logger logger) {
    return new UnusedConnectionCache(logger);
  }

  @Override
  public UnusedConnectionCache get() {
    return newInstance(loggerProvider.get());
  }
}

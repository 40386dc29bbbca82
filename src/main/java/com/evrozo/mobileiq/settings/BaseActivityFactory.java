/*
 * Supplies UnhandledEventsManager instances, each built from a LoginManager and a Logger taken
 * from their providers.
 */
package com.evrozo.mobileiq.settings;

import app.auth.session.LoginManager;
import app.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseActivityFactory implements Factory<UnhandledEventsManager> {
  private final Provider<LoginManager> sessionProvider;
  private final Provider<Logger> loggerProvider;

  public BaseActivityFactory(Provider<LoginManager> sessionProvider, Provider<Logger> loggerProvider) {
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
  }

  public static BaseActivityFactory create(Provider<LoginManager> sessionProvider, Provider<Logger> loggerProvider) {
    return new BaseActivityFactory(sessionProvider, loggerProvider);
  }

  /**
   * Builds the manager directly when both dependencies are already at hand, session first and
   * logger second.
   */
  public static UnhandledEventsManager newInstance(LoginManager session, Logger logger) {
    return new UnhandledEventsManager(session, logger);
  }

  @Override
  public UnhandledEventsManager get() {
    return newInstance(sessionProvider.get(), loggerProvider.get());
  }
}

/*
 * Dagger-style factory for LoginRunner: get() pulls a LoginManager and a Logger from their
 * providers and passes them to newInstance, which calls the constructor; create and newInstance
 * are static entry points.
 */
package com.evrozo.mobileiq.login;

import app.auth.session.LoginManager;
import app.logging.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginRunnerFactory implements Factory<LoginRunner> {
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<Logger> loggerProvider;

  public LoginRunnerFactory(Provider<LoginManager> loginManagerProvider, Provider<Logger> loggerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static LoginRunnerFactory create(Provider<LoginManager> loginManagerProvider, Provider<Logger> loggerProvider) {
    return new LoginRunnerFactory(loginManagerProvider, loggerProvider);
  }

  public static LoginRunner newInstance(LoginManager protoLoginManager, Logger logger) {
    return new LoginRunner(protoLoginManager, logger);
  }

  @Override
  public LoginRunner get() {
    // Providers are queried on every call, so each get() builds a distinct LoginRunner.
    return newInstance(loginManagerProvider.get(), loggerProvider.get());
  }
}

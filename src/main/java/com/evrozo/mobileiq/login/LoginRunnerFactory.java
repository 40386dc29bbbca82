package com.evrozo.mobileiq.login;

import app.auth.session.LoginManager;
import app.logging.Logger;
import i.c.e_2;
import j.a.a_2;

/**
 * Every get() pulls a LoginManager and a Logger from the providers and builds a new LoginRunner,
 * so it never reuses one.
 */
public final class LoginRunnerFactory implements e_2<LoginRunner> {
  private final a_2<LoginManager> loginManagerProvider;
  private final a_2<Logger> loggerProvider;

  public LoginRunnerFactory(a_2<LoginManager> loginManagerProvider, a_2<Logger> loggerProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static LoginRunnerFactory create(a_2<LoginManager> loginManagerProvider, a_2<Logger> loggerProvider) {
    return new LoginRunnerFactory(loginManagerProvider, loggerProvider);
  }

  /**
   * Builds a LoginRunner directly, without going through the providers.
   */
  public static LoginRunner newInstance(LoginManager protoLoginManager, Logger logger) {
    return new LoginRunner(protoLoginManager, logger);
  }

  @Override
  public LoginRunner get() {
    return newInstance(loginManagerProvider.get(), loggerProvider.get());
  }
}

/*
 * Static setters that fill the package-private dependency fields of SecurityChildActivity: its
 * presenter, the timer that holds the timeout flag, and the session manager consulted for active
 * state.
 */
package com.evrozo.mobileiq.view.security;

import app.auth.session.LoginManager;
import com.evrozo.mobileiq.settings.UnhandledEventsManager;

/**
 * <p>Setters for injecting the dependencies of {@link SecurityChildActivity}.</p>
 */
public final class SecurityInjector {

  public static void setPresenter(SecurityChildActivity object, SecurityPresenter value) {
    object.securityPresenter = value;
  }

  public static void setSessionTimer(SecurityChildActivity object, UnhandledEventsManager value) {
    object.portfolioTimer = value;
  }

  public static void setPortfolioSession(SecurityChildActivity object, LoginManager value) {
    object.portfolioSession = value;
  }
}

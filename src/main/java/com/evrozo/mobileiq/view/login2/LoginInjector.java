/*
 * Sets the presenter and logger fields on a LoginFragment; onCreate and the view setup use them,
 * so both must be set first.
 */
package com.evrozo.mobileiq.view.login2;

import app.logging.Logger;

public final class LoginInjector {
  public static void injectPresenter(LoginFragment receiver, LoginPresenter presenter) {
    receiver.presenter = presenter;
  }

  public static void injectLogger(LoginFragment receiver, Logger logger) {
    receiver.logger2 = logger;
  }
}

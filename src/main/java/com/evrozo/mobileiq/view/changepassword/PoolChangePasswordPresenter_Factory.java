package com.evrozo.mobileiq.view.changepassword;

import app.auth.session.LoginManager;

import dagger.internal.Factory;

/**
 * Builds the presenter only. The members injector must run before rememberPassword is called.
 */
public final class PoolChangePasswordPresenter_Factory
    implements Factory<PoolChangePasswordPresenter> {
  public static PoolChangePasswordPresenter newPoolChangePasswordPresenter(LoginManager interactor) {
    return new PoolChangePasswordPresenter(interactor);
  }
}

/*
 * Dagger factory that creates a new PoolChangePasswordPresenter on each get() call, using a login
 * manager from its provider. Being in the same package lets it call the presenter's
 * package-private constructor.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.auth.session.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoolChangePasswordPresenter_Factory
    implements Factory<PoolChangePasswordPresenter> {
  private final Provider<LoginManager> interactorProvider;

  public PoolChangePasswordPresenter_Factory(Provider<LoginManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PoolChangePasswordPresenter get() {
    return newPoolChangePasswordPresenter(interactorProvider.get());
  }

  public static PoolChangePasswordPresenter newPoolChangePasswordPresenter(LoginManager interactor) {
    return new PoolChangePasswordPresenter(interactor);
  }
}

/*
 * Dagger factory that builds a new CompanyPasswordPresenter on each get() call, drawing the login
 * manager from its provider each time. The presenter's injected fields stay unset until its
 * members injector runs.
 */
package com.evrozo.mobileiq.view.changepassword;

import app.auth.session.LoginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyPasswordPresenter_Factory
    implements Factory<CompanyPasswordPresenter> {
  private final Provider<LoginManager> interactorProvider;

  public CompanyPasswordPresenter_Factory(Provider<LoginManager> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CompanyPasswordPresenter get() {
    return newCompanyPasswordPresenter(interactorProvider.get());
  }

  public static CompanyPasswordPresenter newCompanyPasswordPresenter(LoginManager interactor) {
    return new CompanyPasswordPresenter(interactor);
  }
}

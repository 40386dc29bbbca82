package com.evrozo.mobileiq.view.changepassword;

import app.auth.session.LoginManager;

import dagger.internal.Factory;

/**
 * Builds the presenter only. The members injector must still set its fields.
 */
public final class CompanyPasswordPresenter_Factory
    implements Factory<CompanyPasswordPresenter> {
  public static CompanyPasswordPresenter newCompanyPasswordPresenter(LoginManager interactor) {
    return new CompanyPasswordPresenter(interactor);
  }
}

package com.evrozo.mobileiq.view.changepassword;

import app.auth.session.LoginManager;

import i.c.e_2;

/**
 * Builds the presenter only. The members injector must still set its fields.
 */
public final class CompanyPasswordPresenter_Factory
    implements e_2<CompanyPasswordPresenter> {
  public static CompanyPasswordPresenter newCompanyPasswordPresenter(LoginManager interactor) {
    return new CompanyPasswordPresenter(interactor);
  }
}

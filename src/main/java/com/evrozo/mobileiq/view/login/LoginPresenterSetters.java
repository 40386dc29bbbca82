/*
 * Assigns LoginFragment's presenter; onCreate registers the close listener only if this has
 * already run.
 */
package com.evrozo.mobileiq.view.login;

import app.company.login.CompanyLoginAgreementViewHolder;
import app.company.login.LoginPresenter;

public final class LoginPresenterSetters {
  public static void setLoginPresenter(LoginFragment instance, LoginPresenter<CompanyLoginAgreementViewHolder> loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
